/*
 * Shows an about screen with the app name, the installed version name read from PackageManager,
 * and the last refresh date kept in shared preferences. It also has a link that opens a fixed web
 * page in a Custom Tab. Setup is a single pass in onCreate: initUI binds the views and the link
 * handler, then initValue fills the texts.
 */
package com.pelredex.activities.sysabout;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import com.pelredex.BaseActivity;
import com.pelredex.R;

public class SysAboutActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView txt_application_name, txt_last_sync, txt_version_name, txt_site_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initValue();
    }

    /*********************************************************************************************
     * UI
     *********************************************************************************************/
    private void initUI() {
        setContentView(R.layout.activity_sys_about);
        toolbar = findViewById(R.id.toolbar);
        txt_application_name = findViewById(R.id.txt_application_name);
        txt_last_sync = findViewById(R.id.txt_last_sync);
        txt_version_name = findViewById(R.id.txt_version_name);
        txt_site_link = findViewById(R.id.txt_site_link);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.str_about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txt_site_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://company.example/?v=29e3bed76ccb";
                // If no app can open the URL, launchUrl throws ActivityNotFoundException; it is
                // only logged, so the tap has no visible effect.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                try {
                    customTabsIntent.launchUrl(SysAboutActivity.this, Uri.parse(url));
                }  catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initValue() {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        String packageName = getApplicationContext().getPackageName();
        // All three texts share one try block. If the package lookup throws NameNotFoundException,
        // the app name and last sync lines are skipped too and keep their layout values.
        try {
            txt_version_name.setText(packageManager.getPackageInfo(packageName, 0).versionName);
            txt_application_name.setText(getResources().getString(R.string.app_name));
            // The refresh date comes from the shared preferences helper reached through helper().
            txt_last_sync.setText(helper().sharedPreferences().getPrefRefreshDate());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
