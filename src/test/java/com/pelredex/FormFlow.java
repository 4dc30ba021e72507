package com.pelredex;

import static com.pelredex.StubServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pelredex.activities.sales.SalesFormActivity;
import com.pelredex.activities.sales.SalesListActivity;
import com.pelredex.dataaccesses.LocalDataAccess;
import com.pelredex.models.Sales;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The service form as a signed-in user reaches it: from the list, once its labels have loaded. */
public class FormFlow {

    public static SalesListActivity openList() {
        return Robolectric.buildActivity(SalesListActivity.class).setup().get();
    }

    public static SalesFormActivity newForm(SalesListActivity list) {
        list.findViewById(R.id.button_create).performClick();
        return loaded((SalesFormActivity) AppFlow.open(list));
    }

    public static SalesFormActivity editForm(SalesListActivity list, String title) {
        AppFlow.tapRow(list, title);
        return loaded((SalesFormActivity) AppFlow.open(list));
    }

    static SalesFormActivity loaded(SalesFormActivity form) {
        waitFor(() -> form.findViewById(R.id.llRoot).getVisibility() == View.VISIBLE);
        return form;
    }

    /** Fills the fields the server's labels mark as required. */
    public static void fillRequired(SalesFormActivity form, String title) {
        ((EditText) form.findViewById(R.id.txt_title)).setText(title);
        AppFlow.pick(form, R.id.txt_customer_id, "Riverside Clinic");
        AppFlow.pick(form, R.id.txt_department_id, "Radiology");
        AppFlow.pick(form, R.id.txt_product_id, "X-ray unit");
        AppFlow.pick(form, R.id.txt_status_id, "Open");
    }

    /**
     * Sends the form, confirming where it asks (it asks only while location is on), and
     * acknowledges the server's success message.
     */
    public static void send(SalesFormActivity form) {
        shadowOf(form).clickMenuItem(R.id.button_send);
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        waitFor(() -> "The record was sent.".equals(AppFlow.dialogMessage()));
        AppFlow.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The stored record with this title, or null. */
    public static Sales stored(String title) {
        for (Sales record : new LocalDataAccess(RuntimeEnvironment.getApplication()).getListSales("")) {
            if (title.equals(record.getTitle())) {
                return record;
            }
        }
        return null;
    }
}
