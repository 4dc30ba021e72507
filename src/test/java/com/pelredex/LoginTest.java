/*
 * Robolectric tests of the login screen against a StubServer started for each test. A good login
 * lands on the home screen with name and role filled in, and a sync screen is queued next. Bad
 * credentials and an empty user id show the same error dialog, and a stopped server shows the
 * connection error. AppFlow drives the screens and reads the dialogs.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.syslogin.SysLoginActivity;
import com.pelredex.activities.syssync.SysSyncActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * As a JUnit rule, the server starts before each test method and stops after it.
     */
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void goodCredentialsReachHomeWithNameAndRoleThenSync() {
        SysLoginActivity login = AppFlow.logIn(AppFlow.USER, AppFlow.PASSWORD);
        MainActivity main = (MainActivity) AppFlow.open(login);

        assertEquals("Tina Marsh", ((TextView) main.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Field technician", ((TextView) main.findViewById(R.id.txt_role)).getText().toString());
        // peek leaves the sync intent in the queue; the main screen has already asked to open sync
        // by the time login completes.
        AppFlow.assertScreen(SysSyncActivity.class, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordOrEmptyUserIdShowsTheInvalidLoginMessage() {
        String invalid = "Invalid user id or password.";
        SysLoginActivity login = AppFlow.logIn(AppFlow.USER, "wrong");
        assertEquals(invalid, AppFlow.dialogMessage());
        // The login screen stays open on failure so the user can try again.
        assertFalse(login.isFinishing());

        // Clears the recorded dialogs so the message checked next can only come from the second
        // attempt.
        ShadowDialog.reset();
        AppFlow.logIn("", AppFlow.PASSWORD);
        assertEquals(invalid, AppFlow.dialogMessage());
    }

    @Test
    public void anUnreachableServerShowsTheConnectionError() throws Exception {
        // Stops the server process early; the rule's own after() still runs again at the end of
        // the test.
        server.after();
        SysLoginActivity login = AppFlow.logIn(AppFlow.USER, AppFlow.PASSWORD);

        assertEquals("The server could not be reached. Check your connection and try again.", AppFlow.dialogMessage());
        assertFalse(login.isFinishing());
    }
}
