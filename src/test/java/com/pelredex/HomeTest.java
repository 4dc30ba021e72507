/*
 * Robolectric tests of the home screen (MainActivity). One checks that the location switch keeps
 * its state when the activity is built again. The other checks that confirming logout wipes the
 * stored session and starts the splash screen in a fresh task. Both share one
 * SharedPreferencesHelper over the test application, so values written before an activity is built
 * are the ones that activity reads.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.sysdefault.SysDefaultActivity;
import com.pelredex.helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Built over the same application context the activities use, so the test can seed login state
     * before opening the screen and read it back after logout.
     */
    private final SharedPreferencesHelper session = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());

    private MainActivity openHome() {
        // Every home screen this class opens gets the "form_state" extra set to "main".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("form_state", "main");
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and its listeners bound before the test touches them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void locationSwitchIsKeptAcrossRestarts() {
        Switch location = openHome().findViewById(R.id.switchLocation);
        // The switch starts checked and the click flips it. The second openHome builds a new
        // activity, so the unchecked state must be kept outside the first activity.
        assertTrue(location.isChecked());
        location.performClick();

        assertFalse(((Switch) openHome().findViewById(R.id.switchLocation)).isChecked());
    }

    @Test
    public void logoutAfterConfirmingClearsTheSessionAndReturnsToTheSplash() {
        session.setPrefIsLogin(true);
        session.setPrefName("Tina Marsh");
        MainActivity home = openHome();

        home.findViewById(R.id.btn_logout).performClick();
        // The click only opens a confirmation; nothing is cleared until the positive button is
        // tapped.
        assertEquals("Are you sure?", AppFlow.dialogMessage());
        AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(session.getPrefIsLogin());
        assertEquals("", session.getPrefName());
        Intent splash = shadowOf(home).getNextStartedActivity();
        AppFlow.assertScreen(SysDefaultActivity.class, splash);
        // With both flags the splash replaces the whole back stack, so Back cannot return to the
        // logged-out home screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }
}
