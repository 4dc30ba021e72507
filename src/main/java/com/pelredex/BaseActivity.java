/*
 * Base class for the app's screens, holding shared setup and small helpers. onCreate stores the
 * application context in SysStaticData, keeps the screen on, and installs a date listener that
 * writes the picked date into the shared calendar field. Subclasses must call super.onCreate
 * before they use dialog_calendar, which is null until then. The remaining methods build dialogs
 * and toasts, check connectivity and files, start screens, substitute defaults for null strings
 * and format dates, and each one works on its own.
 */
package com.pelredex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelredex.helpers.GlobalHelper;
import com.pelredex.models.SysStaticData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until helper() first runs, so read it through helper() and not directly.
     */
    public GlobalHelper global_helper;
    public DatePickerDialog.OnDateSetListener dialog_calendar;
    /**
     * Each activity instance has its own calendar, set to the current time when the object is
     * built. The date listener overwrites only the year, month and day, so the time of day stays
     * as it was.
     */
    public final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs on every screen creation and overwrites the static field each time. It stores
        // the application context rather than this activity, so the static reference does not
        // outlive a destroyed screen.
        SysStaticData.applicationContext = getApplicationContext();
        // The flag applies only to this activity's window, so every subclass keeps the display on
        // while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // The listener only writes into calendar. Callers read the picked date from there.
        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged: March arrives
        // as 2.
        dialog_calendar = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and pops this screen instead of opening a declared parent.
        // Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    // Helper
    public GlobalHelper helper() {
        // Built on the first call and reused afterwards, so every caller in one activity shares
        // one GlobalHelper.
        if (global_helper == null) {
            global_helper = new GlobalHelper(this);
        }
        return global_helper;
    }

    public void setNoActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar and no toolbar has
        // been set, so hiding is skipped in that case.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public boolean isConnected() {
        boolean my_ret = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();

            // The result is true only when an active network exists and is both available and
            // connected. No active network, or any exception during the lookup, leaves the result
            // false.
            if(nInfo != null && nInfo.isAvailable() && nInfo.isConnected()){
                my_ret = true;
            } else {
                my_ret = false;
            }

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        return my_ret;
    }

    public void showNotification(String _title, String _message, String _positive_btn) {
        AlertDialog.Builder alert_confirm_dialog = new AlertDialog.Builder(BaseActivity.this, R.style.AppCompatAlertDialogStyle);
        alert_confirm_dialog.setTitle(_title);
        alert_confirm_dialog.setMessage(_message);
        // A positive button with a null listener only dismisses the dialog. The dialog is shown at
        // once and no handle is returned.
        alert_confirm_dialog.setPositiveButton(_positive_btn, null);
        alert_confirm_dialog.show();
    }

    /**
     * Despite the name, the builder comes back unshown. The caller adds buttons and then calls
     * show().
     */
    public AlertDialog.Builder showConfirmDialog(String _title, String _message) {
        AlertDialog.Builder alert_confirm_dialog = new AlertDialog.Builder(BaseActivity.this, R.style.AppCompatAlertDialogStyle);
        alert_confirm_dialog.setTitle(_title);
        alert_confirm_dialog.setMessage(_message);

        return alert_confirm_dialog;
    }

    /**
     * The dialog comes back unshown, and the caller must call show() and dismiss(). Touching
     * outside it does not close it, but the back key still can, because cancelable is left at its
     * default.
     */
    public Dialog showLoading() {
        Dialog diag_loading = new Dialog(this);
        diag_loading.setCanceledOnTouchOutside(false);
        diag_loading.setContentView(R.layout.dialog_loading);
        diag_loading.setTitle("Loading");

        return diag_loading;
    }

    public void showToast(String _msg) {
        Toast.makeText(this, _msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> _to_activity) {
        // The intent has no extras and is started without requesting a result.
        Intent intent = new Intent(getApplicationContext(), _to_activity);
        startActivity(intent);
    }

    public boolean checkFileExists(String _file_path) {
        boolean my_ret = false;

        // A null or empty path gives false without touching the filesystem. Otherwise
        // File.exists() decides, which is also true for a directory.
        if (_file_path != null && !_file_path.equals("")) {
            File check_file = new File(_file_path);
            if (check_file.exists()) {
                my_ret = true;
            }
        }

        return my_ret;
    }

    /**
     * Only null is replaced. For example, isNULL(null, "-") gives "-", while isNULL("", "-")
     * returns the empty string unchanged.
     */
    public String isNULL(String _str, String _ret) {
        String ret = _ret;

        if (_str != null) {
            ret = _str;
        }

        return ret;
    }


    public String formatDate(Calendar _cal) {
        String myFormat = "dd-MMM-yyyy";
        // The result is a two-digit day, a three-letter English month and a four-digit year,
        // joined by hyphens. Locale.US keeps the month in English on any device. The formatter
        // uses the device's default time zone, not the zone set on _cal.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        return sdf.format(_cal.getTime());
    }
}
