/*
 * Robolectric tests of the sales list over records written straight to the local database before
 * the list opens, without logging in or syncing. They cover ordering, title search, and the create
 * and row-tap paths into the form. The stub server still runs for each test.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelredex.activities.sales.SalesFormActivity;
import com.pelredex.activities.sales.SalesListActivity;
import com.pelredex.dataaccesses.LocalDataAccess;
import com.pelredex.models.Sales;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SalesListTest {

    @Rule
    public StubServer server = new StubServer();

    private SalesListActivity list;

    /**
     * Writes a minimal record, marked "add" and "SAVED" and carrying a customer name, through the
     * same LocalDataAccess the app uses.
     */
    private void store(String title) {
        Sales record = new Sales();
        record.setState("add");
        record.setTitle(title);
        record.setStatusSync("SAVED");
        record.setCustomerIdTxt("Riverside Clinic");
        new LocalDataAccess(RuntimeEnvironment.getApplication()).saveSales(record);
    }

    @Before
    public void openList() {
        AppFlow.deviceAt(52.1, 4.3);
        // Records are stored oldest first: Pump check first, Pump replacement last.
        store("Pump check");
        store("Boiler repair");
        store("Pump replacement");
        list = Robolectric.buildActivity(SalesListActivity.class).setup().get();
    }

    @Test
    public void listsRecordsNewestFirstAndSearchKeepsTitleMatches() {
        // The list shows the newest first, the reverse of the order written in setup.
        assertEquals("Pump replacement|Boiler repair|Pump check", AppFlow.rows(list, R.id.txt_title));

        // Upper-case PUMP still matches both Pump titles, so the search ignores case; Boiler
        // repair is dropped.
        AppFlow.search(list, "PUMP");
        assertEquals("Pump replacement|Pump check", AppFlow.rows(list, R.id.txt_title));
    }

    @Test
    public void addButtonOpensAnEmptyFormAndTappingARecordOpensItForEditing() {
        list.findViewById(R.id.button_create).performClick();
        Intent add = shadowOf(list).peekNextStartedActivity();
        // Create starts the form in the "add" state; tapping a record instead opens it for
        // editing.
        assertEquals("add", add.getStringExtra("form_state"));
        Activity empty = AppFlow.open(list);
        // A new form starts with an empty title.
        assertEquals("", ((EditText) empty.findViewById(R.id.txt_title)).getText().toString());

        AppFlow.tapRow(list, "Boiler repair");
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent in the queue
        // for AppFlow.open to take.
        AppFlow.assertScreen(SalesFormActivity.class, shadowOf(list).peekNextStartedActivity());
        Activity edit = AppFlow.open(list);
        assertEquals("Boiler repair", ((EditText) edit.findViewById(R.id.txt_title)).getText().toString());
    }
}
