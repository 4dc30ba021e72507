/*
 * Displays one employee notice: the subject from the "ecode" extra as the toolbar title and the
 * "enotice" extra rendered as HTML in the body. Extras are read before the UI is built because the
 * title needs ecode.
 */
package com.pelredex.activities.sysemployeenotice;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelredex.BaseActivity;
import com.pelredex.R;

public class SysEmployeeNoticeActivity extends BaseActivity {
    private String enotice = "";
    private String ecode = "";

    // UI
    private Toolbar toolbar;
    private TextView notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentValue();
        initUI();
        initValue();
    }

    private void getIntentValue(){
        Bundle b = getIntent().getExtras();
        if(b != null) {
            // If there is no "enotice" key, both fields keep their empty defaults, giving an empty
            // body and title. If "enotice" is present without "ecode", ecode becomes null.
            if(b.containsKey("enotice")) {
                enotice = b.getString("enotice");
                ecode = b.getString("ecode");
            }
        }
    }

    private void initUI(){
        setContentView(R.layout.activity_sys_employee_notice);

        toolbar = findViewById(R.id.toolbar);
        notice = findViewById(R.id.notice);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(ecode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// back button action
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue(){
        // HTML markup in the notice, such as bold or line breaks, is rendered as styled text
        // rather than shown as raw tags.
        notice.setText(Html.fromHtml(enotice));
    }
}
