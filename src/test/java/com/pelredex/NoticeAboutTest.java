/*
 * Robolectric tests of two screens reached from the home screen after a login and sync against the
 * stub server. One covers the employee notice list, its search and its detail page. The other
 * covers the about page with its name, version, last sync time and outside link. Each test opens
 * the next screen from the intent the previous screen started, through AppFlow.open.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelredex.activities.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeAboutTest {

    @Rule
    public StubServer server = new StubServer();

    /**
     * Reads a TextView's current text; a ClassCastException here means the id points at a view of
     * another type.
     */
    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @Test
    public void noticesListBySubjectWithSearchAndOpenWithTheirText() {
        MainActivity home = AppFlow.logInAndSync();
        home.findViewById(R.id.btn_employee_notice).performClick();
        Activity notices = AppFlow.open(home);
        // AppFlow.rows joins the row texts with "|" in list order, so this checks both which
        // notices are listed and their order.
        assertEquals("New van keys|Safety briefing on Monday", AppFlow.rows(notices, R.id.txt_name));

        // The query is lower case while the titles are not, so the match ignores case.
        AppFlow.search(notices, "safety");
        assertEquals("Safety briefing on Monday", AppFlow.rows(notices, R.id.txt_name));

        AppFlow.tapRow(notices, "Safety briefing on Monday");
        Activity notice = AppFlow.open(notices);
        assertEquals("Safety briefing on Monday", ((androidx.appcompat.app.AppCompatActivity) notice).getSupportActionBar().getTitle());
        // trim() makes the check ignore leading and trailing whitespace around the body text.
        assertEquals("All technicians meet at 8:00 in the depot.", text(notice, R.id.notice).trim());
    }

    @Test
    public void aboutShowsNameVersionAndLastSyncAndOpensTheLink() {
        MainActivity home = AppFlow.logInAndSync();
        home.findViewById(R.id.btn_about).performClick();
        Activity about = AppFlow.open(home);

        assertEquals("Service Reports", text(about, R.id.txt_application_name));
        assertEquals("1.0", text(about, R.id.txt_version_name));
        // Compared with the stored refresh date rather than a fixed string, because that date is
        // written when the sync runs.
        assertEquals(new com.pelredex.helpers.SharedPreferencesHelper(about).getPrefRefreshDate(), text(about, R.id.txt_last_sync));

        about.findViewById(R.id.txt_site_link).performClick();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the host is checked, so the scheme and path of the link can change without breaking
        // the test.
        assertEquals("company.example", view.getData().getHost());
    }
}
