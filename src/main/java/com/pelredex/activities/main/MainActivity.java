/*
 * Shows the user's name and role, a switch whose state is saved in the "loc" preferences file, and
 * buttons that open the notices, about and sales screens or log out. onCreate calls initUI and
 * then initValue, because initValue adds the switch listener and fills the text on views that
 * initUI looked up. On a first creation launched with form_state "login", it opens the sync screen
 * at once; the refresh menu item also opens that screen. Logout asks for confirmation, clears the
 * helper's preferences and starts the default screen in a new, emptied task.
 */
package com.pelredex.activities.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.activities.sales.SalesListActivity;
import com.pelredex.activities.sysabout.SysAboutActivity;
import com.pelredex.activities.sysdefault.SysDefaultActivity;
import com.pelredex.activities.sysemployeenotice.EmployeeNoticeListActivity;
import com.pelredex.activities.syssync.SysSyncActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView txt_name, txt_role;
    private TextView btn_employee_notice, btn_about, btn_logout, btn_sales;
    private Switch switchLocation;

    //intent
    private Intent intent_form = getIntent();

    //form state
    private String form_state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initUI must run first because initValue uses switchLocation, txt_name and txt_role,
        // which are only looked up there; swapping the two calls would throw a
        // NullPointerException.
        initUI();
        initValue(savedInstanceState);
    }

    private void initUI() {
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        switchLocation = findViewById(R.id.switchLocation);
        txt_name = findViewById(R.id.txt_name);
        txt_role = findViewById(R.id.txt_role);

        btn_logout = findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);

        btn_employee_notice = findViewById(R.id.btn_employee_notice);

        btn_about = findViewById(R.id.btn_about);
        btn_about.setOnClickListener(this);

        btn_employee_notice.setOnClickListener(this);

        btn_sales = findViewById(R.id.btn_sales);
        btn_sales.setOnClickListener(this);

        SharedPreferences loc = getSharedPreferences("loc", Context.MODE_PRIVATE);
        // The switch is restored before initValue attaches its listener, so this setChecked does
        // not write the value back; with nothing stored it starts checked, since the default is
        // true.
        switchLocation.setChecked(loc.getBoolean("isLocChecked", true));
    }

    private void initValue(Bundle savedInstanceState) {

        switchLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes to the same file and key that initUI reads, so the state
                // survives restarts; apply saves in the background without blocking the UI thread.
                final SharedPreferences.Editor editLoc = getSharedPreferences("loc", Context.MODE_PRIVATE).edit();
                editLoc.putBoolean("isLocChecked", isChecked);
                editLoc.apply();
            }
        });

        intent_form = getIntent();
        // getStringExtra returns null when the launching intent has no "form_state" extra, and the
        // check below handles that case.
        form_state = intent_form.getStringExtra("form_state");

        txt_name.setText(helper().sharedPreferences().getPrefName());
        txt_role.setText(helper().sharedPreferences().getPrefRoleName());

        // The null check comes first, so a launch without the extra opens nothing. Only the exact
        // value "login" opens the sync screen, and only on the first creation, not a recreation.
        if(savedInstanceState == null && form_state != null && form_state.equals("login")) {
            openActivity(SysSyncActivity.class);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.button_refresh) {
            //open sync form
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);

            return true;
        }
        // Items other than refresh are passed to the base class.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initUI, so a click from any
        // other view does nothing.
        if(v == btn_employee_notice){
            openActivity(EmployeeNoticeListActivity.class);

        } else if(v == btn_about){
            openActivity(SysAboutActivity.class);

        } else if(v == btn_logout) {
            AlertDialog.Builder builder = showConfirmDialog(getString(R.string.str_logout), getString(R.string.str_message_confirm));
            builder.setPositiveButton(getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The stored preferences are cleared before the default screen starts, so that
                    // screen starts without this session's values.
                    helper().sharedPreferences().clear();

                    Intent intent = new Intent(getApplicationContext(), SysDefaultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK together with CLEAR_TASK empties the current task before the
                    // default screen starts, so Back cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(R.string.str_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Neither button acts until the built dialog is shown here; both choices dismiss it.
            builder.create().show();

        } else if(v == btn_sales) {
            openActivity(SalesListActivity.class);
        }
    }
}
