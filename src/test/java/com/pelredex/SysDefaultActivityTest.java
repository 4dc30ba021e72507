/*
 * Checks the splash screen's routing: with no stored login it opens the login screen once its
 * permissions are allowed, and with the login flag set in shared preferences it opens the main
 * screen in the "main" form state.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.sysdefault.SysDefaultActivity;
import com.pelredex.activities.syslogin.SysLoginActivity;
import com.pelredex.helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysDefaultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits until an activity start is recorded, then takes it off the queue, so each call returns
     * the next screen started.
     */
    private Intent nextScreen() {
        StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesToLoginAndSignedInUserToHome() {
        // A fresh install: the splash asks for its permissions and routes once the user allows them.
        SysDefaultActivity splash = Robolectric.buildActivity(SysDefaultActivity.class).setup().get();
        AppFlow.allowAskedPermissions(splash);
        assertEquals(SysLoginActivity.class.getName(), nextScreen().getComponent().getClassName());

        // With the flag set, the second splash routes without the permission step the first one
        // needed.
        new SharedPreferencesHelper(app).setPrefIsLogin(true);
        Robolectric.buildActivity(SysDefaultActivity.class).setup();
        Intent home = nextScreen();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("main", home.getStringExtra("form_state"));
    }
}
