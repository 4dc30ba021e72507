/*
 * Robolectric tests of the sales form and its pickers. Each starts from a login and sync against
 * the stub server, with the device at a fixed location and the sales list open. They cover saving
 * and sending, validation, server rejection, the customer, department, status and parts pickers,
 * the date picker, barcode scanning, sent location, state across recreation, and returning from
 * app settings. Results are read back by title through FormFlow.stored and, for sent records,
 * through the server's own sync response.
 */
package com.pelredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelredex.activities.deptselectlist.DeptSelectlistActivity;
import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.sales.SalesFormActivity;
import com.pelredex.activities.sales.SalesListActivity;
import com.pelredex.activities.sysscanner.SysScannerActivity;
import com.pelredex.activities.sysselectlist.SysSelectlistActivity;
import com.pelredex.models.Sales;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesFormTest {

    @Rule
    public StubServer server = new StubServer();

    /**
     * Kept so tests can use the home screen after setup, for its refresh menu item and its
     * location switch.
     */
    private MainActivity home;
    /**
     * The list opened in setup; most tests open their new form from it.
     */
    private SalesListActivity list;

    @Before
    public void signedInAndSynced() {
        AppFlow.deviceAt(52.37, 4.89);
        home = AppFlow.logInAndSync();
        list = FormFlow.openList();
    }

    private String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @Test
    public void saveWithTheRequiredFieldsStoresTheRecordAsSaved() {
        SalesFormActivity form = FormFlow.newForm(list);
        // Labels and mandatory marks come from the server.
        assertEquals("Job title*", text(form, R.id.tvTitle));
        assertEquals("Parts used", text(form, R.id.tvPartTitle));

        FormFlow.fillRequired(form, "Annual X-ray service");
        shadowOf(form).clickMenuItem(R.id.button_save);

        // A successful save closes the form.
        assertTrue(form.isFinishing());
        Sales saved = FormFlow.stored("Annual X-ray service");
        assertEquals("SAVED", saved.getStatusSync());
        // The customer and department here come from fillRequired, not from anything this test
        // picks.
        assertEquals("11", saved.getCustomerId());
        assertEquals("Radiology", saved.getDepartmentIdTxt());
        // A newly opened list shows the saved record as its only row.
        assertEquals("Annual X-ray service", AppFlow.rows(FormFlow.openList(), R.id.txt_title));
    }

    @Test
    public void anEmptyRequiredFieldShowsTheValidationMessageAndStoresNothing() {
        SalesFormActivity form = FormFlow.newForm(list);
        // An empty title leaves one required field blank while fillRequired fills the others.
        FormFlow.fillRequired(form, "");

        shadowOf(form).clickMenuItem(R.id.button_save);

        assertEquals("Please fill in every field marked with *.", AppFlow.dialogMessage());
        assertFalse(form.isFinishing());
        // The list's data view is not shown, meaning no record was stored.
        assertTrue(FormFlow.openList().findViewById(R.id.data_list).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void sendPostsTheRecordKeepsItAsUploadedAndALaterSyncListsIt() {
        SalesFormActivity form = FormFlow.newForm(list);
        FormFlow.fillRequired(form, "Centrifuge noise");

        // Unlike save, send asks for confirmation, as the rejection test shows by tapping the
        // positive button itself.
        FormFlow.send(form);

        assertTrue(form.isFinishing());
        Sales sent = FormFlow.stored("Centrifuge noise");
        assertEquals("UPLOADED", sent.getStatusSync());
        // The row code comes from the server's reply; this is the first one it hands out.
        assertEquals("SR-00001", sent.getRowCode());
        assertEquals("update", sent.getActionData());
        SalesFormActivity reopened = FormFlow.editForm(FormFlow.openList(), "Centrifuge noise");
        // A sent record reopens read-only, with neither save nor send offered in the menu.
        assertFalse(AppFlow.menuShows(reopened, R.id.button_save));
        assertFalse(AppFlow.menuShows(reopened, R.id.button_send));

        // Sync rewrites the local records from the server, which now holds the sent one.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.button_refresh));
        // AppFlow.sync completes the sync started by the refresh item before storage is read
        // again.
        AppFlow.sync(home);
        Sales synced = FormFlow.stored("Centrifuge noise");
        assertEquals("SR-00001", synced.getRowCode());
        // The customer's display name now comes from the server's copy, because the sync rewrote
        // the local record.
        assertEquals("Riverside Clinic", synced.getCustomerIdTxt());
    }

    @Test
    public void aSendTheServerRejectsShowsItsMessageKeepsTheFormOpenAndStoresNothing() throws Exception {
        SalesFormActivity form = FormFlow.newForm(list);
        FormFlow.fillRequired(form, "Rejected");
        // Restarting drops the server's sessions, so the send below fails with the session-ended
        // message while the form still holds the old token.
        server.restart();

        shadowOf(form).clickMenuItem(R.id.button_send);
        AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The reply arrives on OkHttp's thread and is posted to the main looper, so waitFor idles
        // it until the dialog shows.
        StubServer.waitFor(() -> "Your session has ended. Please log in again.".equals(AppFlow.dialogMessage()));

        assertFalse(form.isFinishing());
        // Unlike a save, a rejected send leaves nothing stored locally.
        assertNull(FormFlow.stored("Rejected"));
    }

    @Test
    public void customerPickerThenOnlyThatCustomersDepartments() {
        SalesFormActivity form = FormFlow.newForm(list);
        // AppFlow.pick opens the field's picker, taps the named row and returns the choice to the
        // form.
        AppFlow.pick(form, R.id.txt_customer_id, "Riverside Clinic");
        assertEquals("Riverside Clinic", text(form, R.id.txt_customer_id));

        form.findViewById(R.id.txt_department_id).performClick();
        Activity departments = AppFlow.openForResult(form);
        // Only the chosen customer's two departments are listed, in this order.
        assertEquals("Laboratory|Radiology", AppFlow.rows(departments, R.id.txt_name));
        AppFlow.tapRow(departments, "Radiology");
        // returnResult hands the picker's result back to the form.
        AppFlow.returnResult(form, departments);
        assertEquals("Radiology", text(form, R.id.txt_department_id));
    }

    @Test
    public void editingASavedRecordKeepsItsNewStatus() {
        SalesFormActivity form = FormFlow.newForm(list);
        FormFlow.fillRequired(form, "Door seal swap");
        // The part is set before the first save so the test can check that the later edit keeps
        // it.
        AppFlow.pick(form, R.id.txt_parts_id, "Door seal");
        shadowOf(form).clickMenuItem(R.id.button_save);

        SalesFormActivity edit = FormFlow.editForm(FormFlow.openList(), "Door seal swap");
        AppFlow.pick(edit, R.id.txt_status_id, "Closed");
        shadowOf(edit).clickMenuItem(R.id.button_save);

        SalesFormActivity reopened = FormFlow.editForm(FormFlow.openList(), "Door seal swap");
        assertEquals("Closed", text(reopened, R.id.txt_status_id));
        assertEquals("Door seal", text(reopened, R.id.txt_parts_id));
        // The form shows the status name but stores its id, "53" for Closed.
        assertEquals("53", FormFlow.stored("Door seal swap").getStatusId());
    }

    @Test
    public void statusPickerSearchKeepsMatchingStatuses() {
        SalesFormActivity form = FormFlow.newForm(list);
        form.findViewById(R.id.txt_status_id).performClick();
        Activity statuses = AppFlow.openForResult(form);

        // A lower-case fragment still finds Closed, so the status search ignores case.
        AppFlow.search(statuses, "clo");

        assertEquals("Closed", AppFlow.rows(statuses, R.id.txt_name));
    }

    @Test
    public void tappingTheDateOpensAPickerThatWritesTheChosenDate() {
        SalesFormActivity form = FormFlow.newForm(list);
        form.findViewById(R.id.txt_trans_date).performClick();

        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so MARCH is 2. The form writes the date as a two-digit
        // day, a short month name and the year: 05-Mar-2026.
        picker.updateDate(2026, Calendar.MARCH, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The click's effect is posted to the main looper, and idling runs it before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05-Mar-2026", text(form, R.id.txt_trans_date));
    }

    @Test
    public void aScanComesBackIntoTheSerialNumberField() {
        SalesFormActivity form = FormFlow.newForm(list);
        form.findViewById(R.id.txt_serial_number).performClick();
        SysScannerActivity scanner = (SysScannerActivity) AppFlow.openForResult(form);

        // Calls the scanner's result handler directly with a CODE_128 result, as a successful read
        // would.
        scanner.handleResult(new Result("SN-4711", null, null, BarcodeFormat.CODE_128));
        AppFlow.returnResult(form, scanner);

        assertEquals("SN-4711", ((EditText) form.findViewById(R.id.txt_serial_number)).getText().toString());
    }

    @Test
    public void theSentRecordHoldsTheDeviceLocationOnlyWhileTheSwitchIsOn() throws Exception {
        SalesFormActivity form = FormFlow.newForm(list);
        FormFlow.fillRequired(form, "With location");
        FormFlow.send(form);

        // Turns the switch off on the home screen that is still alive; the next form is opened
        // after this.
        home.findViewById(R.id.switchLocation).performClick();
        form = FormFlow.newForm(FormFlow.openList());
        FormFlow.fillRequired(form, "Without location");
        FormFlow.send(form);

        // Read back from the server's sync response, so this checks what was sent, not just what
        // is stored locally; the first record is the one sent with the switch on.
        List<Sales> sent = server.sentRecords();
        assertEquals("52.37", sent.get(0).getLatitude());
        assertEquals("4.89", sent.get(0).getLongitude());
        // With the switch off, the coordinates are sent as empty strings, not as zeros.
        assertEquals("", sent.get(1).getLatitude());
        assertEquals("", sent.get(1).getLongitude());
    }

    @Test
    public void turningTheDeviceKeepsTheChosenCustomerDepartmentProductAndSignature() {
        list.findViewById(R.id.button_create).performClick();
        // Built by hand instead of through FormFlow.newForm so the controller is kept for
        // recreate() below.
        ActivityController<SalesFormActivity> screen =
                Robolectric.buildActivity(SalesFormActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        SalesFormActivity form = FormFlow.loaded(screen.get());
        FormFlow.fillRequired(form, "Turned");
        form.findViewById(R.id.btn_sign_customer).performClick();
        Activity signature = AppFlow.openForResult(form);
        // Accepting an untouched pad still yields a signature file, as the .jpg check at the end
        // shows.
        shadowOf(signature).clickMenuItem(R.id.button_check);
        AppFlow.returnResult(form, signature);

        // recreate() destroys and rebuilds the activity as a rotation would, so the choices must
        // come back from saved state. The new instance goes through FormFlow.loaded like the first
        // one.
        form = FormFlow.loaded(screen.recreate().get());
        shadowOf(form).clickMenuItem(R.id.button_save);

        Sales saved = FormFlow.stored("Turned");
        assertEquals("11", saved.getCustomerId());
        // The ids "21" and "31" come from fillRequired's choices and must survive the rebuild.
        assertEquals("21", saved.getDepartmentId());
        assertEquals("31", saved.getProductId());
        assertTrue(saved.getCustomerSignature().endsWith(".jpg"));
    }

    @Test
    public void aPickerOpenedWithoutOptionsShowsItsPlaceholderAndCanBeSearched() {
        for (Class<? extends Activity> picker : Arrays.asList(DeptSelectlistActivity.class, SysSelectlistActivity.class)) {
            // Both picker screens are opened with only a field id and no options.
            Activity screen = Robolectric.buildActivity(picker, new Intent().putExtra("field_id", "txt_product_id")).setup().get();
            AppFlow.search(screen, "x");
            // With no options to search, the empty placeholder is shown.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.img_empty).getVisibility());
        }
    }

    @Test
    public void locationAllowedInTheAppSettingsIsUsedOnReturn() {
        // Denies fine location, so opening the form leads to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SalesFormActivity form = FormFlow.newForm(list);
        // The user refuses location for good, then opens the app settings from the form's prompt.
        Activity ask = AppFlow.open(form);
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // Delivers a denial for the same request code and permissions, after which the screen
        // offers a dialog whose positive button leads to the app settings.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the work the denial posted, so the dialog is showing before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // There location is allowed; the settings screen always returns a cancelled result.
        AppFlow.deviceAt(52.37, 4.89);
        // Delivers the cancelled result for the intent the form started toward the settings
        // screen.
        shadowOf(form).receiveResult(shadowOf(form).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        FormFlow.fillRequired(form, "Allowed later");
        shadowOf(form).clickMenuItem(R.id.button_save);

        // The form closes after saving, so it went on with the location allowed on return instead
        // of stopping at the earlier denial.
        assertTrue(form.isFinishing());
    }
}
