/*
 * Splash screen that goes fullscreen, requests runtime permissions on Android 6.0 and later, and
 * then routes the user onward. Routing happens in access, which waits two seconds on a background
 * thread and then opens the main screen if the login preference is set, or else opens the local
 * database and shows the login screen. access is reached in one of three ways: straight from
 * askPermission when every permission is already granted, straight from askPermission on older
 * Android versions, or from onRequestPermissionsResult once the user answers the request.
 */
package com.pelredex.activities.sysdefault;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.syslogin.SysLoginActivity;
import com.pelredex.dataaccesses.LocalDataAccess;

public class SysDefaultActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult, so that
     * only this activity's own request starts the routing.
     */
    private static final int REQUEST = 112;

    private LocalDataAccess localdataaccess;

    private View content_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI();
        // Created before askPermission because access may run at once, and its not-logged-in
        // branch uses this object from the timer thread.
        localdataaccess = new LocalDataAccess(this);

        // A recreation, as on rotation, starts no second timer: the first one still routes, and a
        // pending permission answer reaches the new screen.
        if (savedInstanceState == null) askPermission();
    }

    private void initUI(){
        setNoActionBar();
        setContentView(R.layout.activity_sys_default);
        //set view to fullscreen content
        content_view = findViewById(R.id.fullscreen_content);
        //style fullscreen content view
        content_view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
    }

    /**
     * The two-second sleep runs on a new thread so the splash layout stays on screen without
     * blocking the UI thread. Routing sits in finally, so an interrupted sleep prints the trace
     * and still opens the next screen.
     */
    private void access(){
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    // after the splash delay, open the main screen if logged in, otherwise the login screen
                    if(helper().sharedPreferences().getPrefIsLogin()) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("form_state", "main");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // setFlags replaces the CLEAR_TOP added just before, so the effective
                        // flags are NEW_TASK and CLEAR_TASK. Clearing the task means pressing back
                        // from the main screen does not return to this splash screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else{
                        // Opens the writable local database before the login screen is shown.
                        localdataaccess.getWritableDatabase();

                        Intent intent = new Intent(getApplicationContext(), SysLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }
        };
        timerThread.start();
    }

    /**
     * On API 23 and later, the system is asked only when at least one of the five permissions is
     * missing, and routing then waits for the answer. Earlier versions grant permissions at
     * install, so access runs at once.
     */
    private void askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA
            };
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST);
            } else {
                access();
            }
        }
        else{
            access();
        }
    }

    /**
     * Returns true below API 23 or when context or permissions is null. Otherwise it returns false
     * at the first permission not granted. For example, if only CAMERA is denied, the loop reaches
     * the last entry and returns false.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST) {
            // Only the first result, INTERNET (the first entry in the requested array), decides
            // whether to route. An empty result array, as from a cancelled request, starts
            // nothing. For example, INTERNET granted with CAMERA denied still opens the next
            // screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                access();
            }
        }
    }
}
