package com.pelredex;

import static com.pelredex.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.activities.main.MainActivity;
import com.pelredex.activities.sysdefault.SysDefaultActivity;
import com.pelredex.activities.syslogin.SysLoginActivity;
import com.pelredex.activities.syssync.SysSyncActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The steps a user takes through the app's screens, as the system joins them: an activity that a
 * screen starts is created from the intent it started.
 */
public class AppFlow {

    public static final String USER = "tina";
    public static final String PASSWORD = "field-2026";

    /**
     * Android creates the manifest's content providers when the app's process starts, Robolectric
     * doesn't: this creates FirebaseInitProvider, which initialises Firebase for the login screen.
     */
    public static void startProcess() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.pelredex.firebaseinitprovider");
        }
    }

    /** The user allows, at the prompt, the permissions the splash asked for. */
    public static void allowAskedPermissions(SysDefaultActivity splash) {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(112, asked, new int[asked.length]);
    }

    /** Logs in on the login screen and returns it; on success it has started the home screen. */
    public static SysLoginActivity logIn(String user, String password) {
        startProcess();
        SysLoginActivity login = Robolectric.buildActivity(SysLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.txt_userid)).setText(user);
        ((TextView) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return login;
    }

    /** Logs in as the data file's first user and lets the home screen run the sync it opens. */
    public static MainActivity logInAndSync() {
        SysLoginActivity login = logIn(USER, PASSWORD);
        MainActivity main = (MainActivity) open(login);
        sync(main);
        return main;
    }

    /** Runs the sync screen that from started, until it closes. */
    public static SysSyncActivity sync(Activity from) {
        SysSyncActivity sync = (SysSyncActivity) open(from);
        waitFor(sync::isFinishing);
        return sync;
    }

    /** Creates the screen that from started last. */
    public static Activity open(Activity from) {
        return create(shadowOf(from).getNextStartedActivity());
    }

    /** Creates the screen an intent starts, as Android would. */
    public static Activity create(Intent intent) {
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Creates the screen that from started for a result last. */
    public static Activity openForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().get();
    }

    /** Hands the result of a closed screen back to the one that started it for a result. */
    public static void returnResult(Activity from, Activity closed) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** Taps a picker field, taps the row with that name in the picker and returns to the form. */
    public static void pick(Activity form, int field, String name) {
        form.findViewById(field).performClick();
        Activity picker = openForResult(form);
        tapRow(picker, name);
        returnResult(form, picker);
    }

    /** Taps the row of a list screen whose name line shows text. */
    public static void tapRow(Activity list, String text) {
        RecyclerView rows = laidOut(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.txt_name) != null ? row.findViewById(R.id.txt_name) : row.findViewById(R.id.txt_title);
            if (name.getText().toString().equals(text)) {
                row.findViewById(R.id.data_row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of a list screen's rows, top down. */
    public static String rows(Activity list, int line) {
        RecyclerView rows = laidOut(list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.append(i == 0 ? "" : "|").append(((TextView) rows.getChildAt(i).findViewById(line)).getText());
        }
        return texts.toString();
    }

    /**
     * The user has allowed location and the device has a GPS fix there, so the form's location
     * lookup, which asks again at once while there is no fix, ends.
     */
    public static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Types into the search box of a list screen's toolbar. */
    public static void search(Activity list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.button_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
    }

    /** Whether a menu item of a screen's toolbar is shown. */
    public static boolean menuShows(Activity screen, int item) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(item).isVisible();
    }

    /** A list screen's rows, laid out tall enough that every row is bound. */
    private static RecyclerView laidOut(Activity list) {
        RecyclerView rows = list.findViewById(R.id.data_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        return rows;
    }

    /** The message of the dialog shown last; null for one without a message, as the loading one. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a button of the alert dialog shown last. */
    public static void tapDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void assertScreen(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
