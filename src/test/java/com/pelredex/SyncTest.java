/*
 * Robolectric tests of the data sync against a StubServer: after AppFlow logs in and syncs, each
 * lookup table read back through LocalDataAccess holds the expected names and the about screen
 * shows a timestamp. A later refresh against a restarted server must show the server's message and
 * keep the first sync's rows.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.sysabout.SysAboutActivity;
import com.pelredex.dataaccesses.LocalDataAccess;
import com.pelredex.models.SysSpinner;
import com.pelredex.models.SysStaticData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * A JUnit rule, so the server is set up and torn down around each test method.
     */
    @Rule
    public StubServer server = new StubServer();

    private final LocalDataAccess local = new LocalDataAccess(RuntimeEnvironment.getApplication());

    /**
     * Joins a spinner table's row names, each followed by '|'; the leading '|' in the expected
     * strings means the first row has an empty name, so rows "" and "Kitchen" give "|Kitchen|".
     */
    private String names(String table) {
        StringBuilder names = new StringBuilder();
        for (SysSpinner row : local.getSpinner(table)) {
            names.append(row.getName()).append('|');
        }
        return names.toString();
    }

    @Test
    public void syncFillsTheTablesAndAboutShowsTheRefreshDate() {
        MainActivity main = AppFlow.logInAndSync();

        assertEquals("Data updated", ShadowToast.getTextOfLatestToast());
        // Only the user's company's customers and their departments arrive.
        assertEquals("|Harbor Hotel|Riverside Clinic|", names(SysStaticData.TABLE_CUSTOMER));
        assertEquals("|Kitchen|Laboratory|Radiology|", names(SysStaticData.TABLE_DEPARTMENT));
        assertEquals("|Centrifuge|Dishwasher|X-ray unit|", names(SysStaticData.TABLE_PRODUCT));
        assertEquals("|Cooling fan|Door seal|", names(SysStaticData.TABLE_PARTS));
        assertEquals("|Closed|Open|Waiting for parts|", names(SysStaticData.TABLE_STATUS));
        assertEquals("|Inspection|Repair|", names(SysStaticData.TABLE_ACTION));
        assertEquals(2, local.getListENotice("").size());

        main.findViewById(R.id.btn_about).performClick();
        Activity about = AppFlow.open(main);
        String shown = ((TextView) about.findViewById(R.id.txt_last_sync)).getText().toString();
        // The shown text is the failure message, so a mismatch reports what was displayed; the
        // pattern wants a zero-padded date, a space and a time.
        assertTrue(shown, shown.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void serverErrorShowsItsMessageAndKeepsTheTables() throws Exception {
        MainActivity main = AppFlow.logInAndSync();
        // After the restart the refresh below gets the error whose message the toast must show,
        // while customers and notices from the first sync stay stored.
        server.restart();

        main.onOptionsItemSelected(new RoboMenuItem(R.id.button_refresh));
        AppFlow.sync(main);

        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertEquals("|Harbor Hotel|Riverside Clinic|", names(SysStaticData.TABLE_CUSTOMER));
        assertEquals(2, local.getListENotice("").size());
    }
}
