/*
 * Collects one Sales record, then saves it on the device or sends it to the server. onCreate
 * builds the views, requests field labels that also decide which fields validation requires, loads
 * a serialized record when form_state is "edit", and starts a permission, settings and
 * last-location chain that fills deviceLatLng. Picker, scanner, camera and signature screens all
 * use request code 1 and return through onActivityResult into the selected-id, name and photo
 * fields. Save and Send copy those fields into one Sales object. Save writes it locally and
 * closes; Send posts it and stores it locally, with the server's row id and code, only after
 * success.
 */
package com.pelredex.activities.sales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.activities.deptselectlist.DeptSelectlistActivity;
import com.pelredex.activities.partselectlist.PartSelectlistActivity;
import com.pelredex.activities.statusselectlist.StatusSelectlistActivity;
import com.pelredex.activities.syscamera.SysCameraActivity;
import com.pelredex.activities.sysscanner.SysScannerActivity;
import com.pelredex.activities.sysselectlist.SysSelectlist;
import com.pelredex.activities.sysselectlist.SysSelectlistActivity;
import com.pelredex.activities.syssignature.SysSignatureActivity;
import com.pelredex.dataaccesses.ServerDataAccessListener;
import com.pelredex.libraries.AdapterSpinner;
import com.pelredex.libraries.InputDatePicker;
import com.pelredex.models.Formfieldlabel;
import com.pelredex.models.Sales;
import com.pelredex.models.SysGetFieldResponse;
import com.pelredex.models.SysResponse;
import com.pelredex.models.SysSpinner;
import com.pelredex.models.SysStaticData;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The activity is its own click and spinner listener. onClick and onItemSelected tell sources
 * apart by comparing the view with the stored fields, so each field must be assigned in initUI or
 * initValue before its listener can be called.
 */
public class SalesFormActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    /**
     * Shown as the toolbar title in initUI. The record fields below never change it.
     */
    private String form_title = "Service Details";
    /**
     * Read from the intent extra "form_state" in initValue. The value "edit" loads the passed
     * record and changes how a customer change clears the department. The value is also copied
     * into every saved or sent record as its state.
     */
    private String form_state = "";
    /**
     * Stays empty for a new form. In edit mode initValue copies the record's id, row id and row
     * code here, and save and submit write them back, so the local store and server see the same
     * record again. A successful send puts the server's row id and code into input, not into these
     * fields.
     */
    private String form_id = "";
    private String form_row_id = "";
    private String form_row_code = "";
    /**
     * Sync status of the edited record. When it equals "UPLOADED", onCreateOptionsMenu hides both
     * the save and the send item, so an uploaded record can't be saved or sent again from this
     * menu.
     */
    private String form_status = "";
    /**
     * Starts as "insert" for a new form and takes the record's value in edit mode. actionSubmit
     * stores "update" on the record after a successful send, so reopening that record brings
     * "update" back here.
     */
    private String form_action_data = "insert";

    /**
     * Replaced in initValue by a fresh getIntent call, and the form reads its extras from that
     * value.
     */
    private Intent intent_form = getIntent();
    /**
     * One Sales object reused by save and submit. Each call overwrites every field it sets, and
     * initValue replaces it with a new object when the form starts.
     */
    private Sales input = new Sales();
    /**
     * The record passed in the "sales" extra in edit mode. It is only read to fill the form and is
     * never written back directly.
     */
    private Sales data = new Sales();

    /**
     * Runs the two server calls, one for field labels and one for submitting. Its listener methods
     * wrap all view work in runOnUiThread, because they may be called off the main thread.
     */
    private SalesDataaccess dataaccess = new SalesDataaccess(this);

    /**
     * Ids are kept as strings. The values "" and "0" both mean no customer for the department
     * picker, and validation treats "0" as missing.
     */
    private String customer_id_selected = "";
    private String customer_id_selected_txt = "";
    private String part_id_selected = "";
    private String status_id_selected = "";

    /**
     * Product and department ids are set only from picker results or an edited record. The action
     * id comes from its spinner or the edited record.
     */
    private String product_id_selected = "";
    private String dept_id_selected = "";
    private String action_id_selected = "";

    /**
     * Display names are kept beside the ids so the saved record can refill the text fields when it
     * is edited again, without looking the ids up.
     */
    private String product_id_selected_txt = "";
    private String dept_id_selected_txt = "";
    private String part_id_selected_txt = "";
    private String status_id_selected_txt = "";
    private String action_id_selected_txt = "";

    /**
     * Each photo slot keeps a file name and a full path. The path is what the image button shows
     * and what validation tests. Both values go into the record and into the saved instance state.
     */
    private String photo_product_file = "";
    private String photo_product_path = "";
    private String photo_product_file_2 = "";
    private String photo_product_path_2 = "";
    private String photo_product_file_3 = "";
    private String photo_product_path_3 = "";
    private String photo_product_file_4 = "";
    private String photo_product_path_4 = "";
    private String photo_product_file_5 = "";
    private String photo_product_path_5 = "";
    /**
     * The same file and path pair for the customer signature, filled from the signature screen.
     */
    private String sign_customer_file = "";
    private String sign_customer_path = "";

    /**
     * Counts every callback from the customer spinner since the screen started. In edit mode
     * onItemSelected uses a count of 1 to tell the restoring selection apart from a user's change.
     */
    private int customer_selections = 0;

    private NestedScrollView llRoot;
    private ProgressBar progress;

    private InputDatePicker trans_date_picker;
    private AppCompatEditText txt_trans_date;
    private AppCompatEditText txt_title;
    private AppCompatSpinner customer_id_spinner;
    private AdapterSpinner customer_id_adapter;

    private AppCompatEditText txt_dept_id;
    private AppCompatEditText txt_customer_id;
    private AppCompatEditText txt_product_id;

    private AppCompatSpinner parts_id_spinner;
    private AdapterSpinner parts_id_adapter;
    private AppCompatEditText txt_parts_id;
    private AppCompatSpinner status_id_spinner;
    private AdapterSpinner status_id_adapter;
    private AppCompatEditText txt_status_id;
    private AppCompatSpinner action_id_spinner;
    private AdapterSpinner action_id_adapter;

    private AppCompatEditText txt_serial_number;
    private AppCompatImageView btn_photo_product;
    private AppCompatImageView btn_photo_product_2;
    private AppCompatImageView btn_photo_product_3;
    private AppCompatImageView btn_photo_product_4;
    private AppCompatImageView btn_photo_product_5;
    private AppCompatEditText txt_qty;
    private AppCompatEditText txt_amount;
    private AppCompatEditText txt_remark;
    private AppCompatEditText txt_custom_one;
    private AppCompatEditText txt_custom_two;
    private AppCompatEditText txt_custom_three;
    private AppCompatEditText txt_custom_four;
    private AppCompatImageView btn_sign_customer;

    private Toolbar toolbar;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Request code for the location-settings resolution dialog. onActivityResult reads a location
     * when this code comes back with RESULT_OK.
     */
    private static final int GPS_ENABLE = 1000;

    /**
     * Null until a last known location is read. When the "isLocChecked" preference is true, both
     * menu actions wait for it to be non-null before saving or sending.
     */
    private LatLng deviceLatLng;

    /**
     * The five product photo names and paths are read back by initUI, the chosen ids, names and
     * signature by onRestoreInstanceState, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // These keys must match the reads in initUI exactly. Renaming one side alone loses the
        // photo slot after a recreation.
        savedInstanceState.putString("photo_product_file", photo_product_file);
        savedInstanceState.putString("photo_product_file_2", photo_product_file_2);
        savedInstanceState.putString("photo_product_file_3", photo_product_file_3);
        savedInstanceState.putString("photo_product_file_4", photo_product_file_4);
        savedInstanceState.putString("photo_product_file_5", photo_product_file_5);

        savedInstanceState.putString("photo_product_path", photo_product_path);
        savedInstanceState.putString("photo_product_path_2", photo_product_path_2);
        savedInstanceState.putString("photo_product_path_3", photo_product_path_3);
        savedInstanceState.putString("photo_product_path_4", photo_product_path_4);
        savedInstanceState.putString("photo_product_path_5", photo_product_path_5);

        // Ids and names are saved in pairs, so after a restore the record built by save carries a
        // matching id and display text.
        savedInstanceState.putString("customer_id_selected", customer_id_selected);
        savedInstanceState.putString("customer_id_selected_txt", customer_id_selected_txt);
        savedInstanceState.putString("dept_id_selected", dept_id_selected);
        savedInstanceState.putString("dept_id_selected_txt", dept_id_selected_txt);
        savedInstanceState.putString("product_id_selected", product_id_selected);
        savedInstanceState.putString("product_id_selected_txt", product_id_selected_txt);
        savedInstanceState.putString("part_id_selected", part_id_selected);
        savedInstanceState.putString("part_id_selected_txt", part_id_selected_txt);
        savedInstanceState.putString("status_id_selected", status_id_selected);
        savedInstanceState.putString("status_id_selected_txt", status_id_selected_txt);
        savedInstanceState.putString("sign_customer_file", sign_customer_file);
        savedInstanceState.putString("sign_customer_path", sign_customer_path);
        // call superclass to save any view hierarchy
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Runs after initValue, so the choices made before a recreation replace an edited record's
     * values, as the restored picker fields show them. The customer spinner is moved to the chosen
     * customer, because its first selection callback sets the customer again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A key saved with a null value comes back as null. These fields can therefore hold null
        // after a restore, even though they start as "".
        customer_id_selected = savedInstanceState.getString("customer_id_selected");
        customer_id_selected_txt = savedInstanceState.getString("customer_id_selected_txt");
        dept_id_selected = savedInstanceState.getString("dept_id_selected");
        dept_id_selected_txt = savedInstanceState.getString("dept_id_selected_txt");
        product_id_selected = savedInstanceState.getString("product_id_selected");
        product_id_selected_txt = savedInstanceState.getString("product_id_selected_txt");
        part_id_selected = savedInstanceState.getString("part_id_selected");
        part_id_selected_txt = savedInstanceState.getString("part_id_selected_txt");
        status_id_selected = savedInstanceState.getString("status_id_selected");
        status_id_selected_txt = savedInstanceState.getString("status_id_selected_txt");
        sign_customer_file = savedInstanceState.getString("sign_customer_file");
        sign_customer_path = savedInstanceState.getString("sign_customer_path");
        // The signature is drawn only when its file still exists. Otherwise the button keeps the
        // image it already has.
        if (checkFileExists(sign_customer_path)) {
            btn_sign_customer.setImageBitmap(BitmapFactory.decodeFile(sign_customer_path));
        }

        // Uses the same customer table that initValue gave the adapter, so the position found for
        // the id matches the adapter's position.
        helper().selectSpinnerByValue(customer_id_spinner,
                helper().localDataAccess().getSpinner(SysStaticData.TABLE_CUSTOMER),
                customer_id_selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist first, because the getFieldsResponse callbacks, initValue and the
        // location chain all touch views bound here.
        initUI(savedInstanceState);
        // This request is asynchronous. Until its response arrives the label list is empty, so
        // validation finds no mandatory field and lets every value through.
        getFieldsResponse();
        // Runs after initUI, so in edit mode the record's photos and signature replace any photos
        // restored in initUI.
        initValue();
        initAttribute();

        // Created before the permission check because a granted permission can lead straight to
        // getDeviceCurrentLocation, which reads this client.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        checkPermissionAndSetLocation();
    }

    /**
     * Asks the server for the form's field labels. On success the body is parsed with Gson into
     * SysGetFieldResponse, its label list goes to setFieldTitle, the progress bar is hidden and
     * the form root is shown. Failure and error responses hide the progress bar and show a
     * notification, but never make llRoot visible.
     */
    private void getFieldsResponse() {
        dataaccess.getFieldsTitle(new ServerDataAccessListener() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The listener's callbacks may run off the main thread, so every view change is
                // posted here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("getFieldsResponse", e.toString());
                        progress.setVisibility(View.GONE);

                        // The user sees only a fixed connection-error message; the exception goes
                        // only to the log.
                        showNotification(getResources().getString(R.string.str_message_connection_error_title),
                                getResources().getString(R.string.str_message_connection_error_txt),
                                getResources().getString(R.string.str_ok));

                    }
                });
            }

            @Override
            public void onResponseSuccess(final String response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("getFieldsResponse", response);
                        // An empty body does nothing, so the progress bar stays visible and the
                        // form root stays as the layout left it.
                        if (!response.isEmpty() && response != null) {

                            SysGetFieldResponse data_response = new Gson().fromJson(response, SysGetFieldResponse.class);

                            Log.e("getFieldsResponseList", data_response.toString());

                            // Besides setting the titles, this stores the list that validation
                            // reads, so mandatory checks take effect from this point on.
                            setFieldTitle(data_response.getFormfieldlabelList());
                            progress.setVisibility(View.GONE);
                            llRoot.setVisibility(View.VISIBLE);

                        }
                    }
                });
            }

            @Override
            public void onResponseError(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        Log.e("getFieldsResponse", response);
                        // The server's error text is shown to the user as the message body.
                        showNotification(getResources().getString(R.string.str_message_process_failed_title),
                                response,
                                getResources().getString(R.string.str_ok));
                    }
                });
            }
        });
    }

    /**
     * Labels from the server, replaced as a whole by setFieldTitle. The list is empty until the
     * response arrives, and validation loops over it, so an empty list means no field is required.
     */
    private List<Formfieldlabel> list = new ArrayList<>();

    /**
     * For each label whose field type matches one of the 21 known types, sets that title view to
     * the field name, with "*" appended when getFieldMandatory equals "Yes" in any case. Example:
     * type "QTY", name "Quantity" and mandatory "yes" give "Quantity*", while mandatory "No" gives
     * "Quantity". Types with no match are skipped. If two labels share a type, the later label's
     * text stays.
     */
    private void setFieldTitle(List<Formfieldlabel> list) {
        this.list = list;
        // The title views are looked up on each call rather than kept in fields. They exist
        // because initUI set the layout before the request began.
        AppCompatTextView tvDateTitle = findViewById(R.id.tvDateTitle);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        AppCompatTextView tvCustomerTitle = findViewById(R.id.tvCustomerTitle);
        AppCompatTextView tvDepartmentTitle = findViewById(R.id.tvDepartmentTitle);
        AppCompatTextView tvProductTitle = findViewById(R.id.tvProductTitle);
        AppCompatTextView tvPartTitle = findViewById(R.id.tvPartTitle);
        AppCompatTextView tvStatusTitle = findViewById(R.id.tvStatusTitle);
        AppCompatTextView tvActionTitle = findViewById(R.id.tvActionTitle);
        AppCompatTextView tvProductSNTitle = findViewById(R.id.tvProductSNTitle);
        AppCompatTextView tvQtyTitle = findViewById(R.id.tvQtyTitle);
        AppCompatTextView tvAmountTitle = findViewById(R.id.tvAmountTitle);
        AppCompatTextView tvRemarkTitle = findViewById(R.id.tvRemarkTitle);
        AppCompatTextView tvPhotoProduct1Title = findViewById(R.id.tvPhotoProduct1Title);
        AppCompatTextView tvPhotoProduct2Title = findViewById(R.id.tvPhotoProduct2Title);
        AppCompatTextView tvPhotoProduct3Title = findViewById(R.id.tvPhotoProduct3Title);
        AppCompatTextView tvPhotoProduct4Title = findViewById(R.id.tvPhotoProduct4Title);
        AppCompatTextView tvPhotoProduct5Title = findViewById(R.id.tvPhotoProduct5Title);
        AppCompatTextView tvCustomField1Title = findViewById(R.id.tvCustomField1Title);
        AppCompatTextView tvCustomField2Title = findViewById(R.id.tvCustomField2Title);
        AppCompatTextView tvCustomField3Title = findViewById(R.id.tvCustomField3Title);
        AppCompatTextView tvCustomField4Title = findViewById(R.id.tvCustomField4Title);


        // The checks are separate ifs, not else-ifs, but the type strings are all different, so
        // each label sets at most one title.
        for (Formfieldlabel model : list) {
            if (model.getFieldType().equalsIgnoreCase("trans_date")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvDateTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("title")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("customer_id")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvCustomerTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("department_id")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvDepartmentTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("product_id")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvProductTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("parts_id")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvPartTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("status_id")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvStatusTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("action_id")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvActionTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("serial_number")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvProductSNTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("qty")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvQtyTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("amount")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvAmountTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("remark")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvRemarkTitle.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("photo_product1")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvPhotoProduct1Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("photo_product2")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvPhotoProduct2Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("photo_product3")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvPhotoProduct3Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("photo_product4")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvPhotoProduct4Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("photo_product5")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvPhotoProduct5Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("customfield_1")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvCustomField1Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("customfield_2")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvCustomField2Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("customfield_3")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvCustomField3Title.setText(text);
            }
            if (model.getFieldType().equalsIgnoreCase("customfield_4")) {
                String text = model.getFieldName() + (model.getFieldMandatory().equalsIgnoreCase("Yes") ? "*" : "");
                tvCustomField4Title.setText(text);
            }

        }
    }


    /**
     * initValue calls invalidateOptionsMenu after it sets form_status, so the menu is built again
     * with an edited record's status.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        // Any exception here, such as one from a menu item missing in the layout, is dropped and
        // the menu still shows.
        try {
            if (form_status != null) {
                // An uploaded record loses both menu actions, so it can no longer be saved or sent
                // from this screen.
                if (form_status.equals("UPLOADED")) {
                    menu.findItem(R.id.button_save).setVisible(false);
                    menu.findItem(R.id.button_send).setVisible(false);
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Save validates the form first and then, when location is required, checks for a
        // location. Without a location it restarts the permission and location chain, shows a
        // toast, and leaves the form open with nothing saved.
        if (id == R.id.button_save) {

            // Reads key "isLocChecked" from preference file "loc". A missing key counts as true,
            // so location is required unless the preference was set to false.
            SharedPreferences prefs = getSharedPreferences("loc", Context.MODE_PRIVATE);
            boolean isLocChecked = prefs.getBoolean("isLocChecked", true);

            if (isLocChecked) {

                if (validation()) {
                    if (deviceLatLng != null) {
                        // save writes the record locally and returns, so the screen can close
                        // right after it.
                        save();
                        finish();

                    } else {
                        checkPermissionAndSetLocation();
                        showToast("Please turn your gps on");
                    }
                }

            } else {

                if (validation()) {
                    // With location not required, the record is saved with empty coordinates.
                    save();
                    finish();
                }
            }


            return true;
        } else if (id == R.id.button_send) {


            // Send checks for a location before anything else and validates only after the user
            // confirms. This is the reverse of Save's order.
            SharedPreferences prefs = getSharedPreferences("loc", Context.MODE_PRIVATE);
            boolean isLocChecked = prefs.getBoolean("isLocChecked", true);

            if (isLocChecked) {

                if (deviceLatLng != null) {
                    AlertDialog.Builder builder = showConfirmDialog(
                            getResources().getString(R.string.str_message_form_confirm_title),
                            getResources().getString(R.string.str_message_form_confirm_txt));

                    builder.setPositiveButton(getResources().getString(R.string.str_yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Yes runs validation and then submit, and dismisses the
                                    // dialog whether or not validation passed. A failed check
                                    // shows its own notification.
                                    if (validation()) {
                                        submit();
                                    }

                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton(getResources().getString(R.string.str_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();

                } else {
                    checkPermissionAndSetLocation();
                    showToast("Please turn your gps on");
                }
            } else {

                // With location not required, Send skips the confirmation dialog and submits as
                // soon as validation passes.
                if (validation()) {
                    submit();
                }
            }

            return true;
        }

        // Other items, such as the home-as-up button enabled in initUI, go to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves all four spinners registered in initValue, and the branches tell
        // them apart by the parent view.
        if (parent.equals(customer_id_spinner)) {
            customer_selections++;
            // The row id is turned into a string with toString and compared as text with the
            // current id.
            SysSpinner selected_customer_id = customer_id_adapter.getItem(position);
            // A callback that repeats the chosen customer, as a recreated screen's spinner gives,
            // changes nothing and keeps the department.
            boolean changed = !selected_customer_id.getRowId().toString().equals(customer_id_selected);
            customer_id_selected = selected_customer_id.getRowId().toString();
            customer_id_selected_txt = selected_customer_id.getName();

            // A customer change clears the department because departments are filtered by customer
            // id. In edit mode the first callback comes from restoring the saved customer in
            // initValue, so customer_selections == 1 keeps the stored department. Any later change
            // clears it.
            if(!form_state.equals("edit") && changed){
                dept_id_selected = "";
                dept_id_selected_txt = "";
                txt_dept_id.setText("");
            }

            if (form_state.equalsIgnoreCase("edit")) {
                // Worked case in edit mode: a record with customer 5 sets customer_id_selected to
                // "5" before the spinner moves, so the first callback (count 1) reports "5" and
                // changed is false. A later pick of customer 7 gives count 2 and changed true,
                // which clears the department.
                if(customer_selections != 1 && changed) {
                    dept_id_selected = "";
                    dept_id_selected_txt = "";
                    txt_dept_id.setText("");
                }
            }
        } else if (parent.equals(parts_id_spinner)) {
            // The parts picker in onActivityResult writes the same two fields, so whichever of the
            // spinner or the picker acted last decides the saved part. Status works the same way.
            SysSpinner selected_parts_id = parts_id_adapter.getItem(position);
            part_id_selected = selected_parts_id.getRowId().toString();
            part_id_selected_txt = selected_parts_id.getName();
        } else if (parent.equals(status_id_spinner)) {
            SysSpinner selected_status_id = status_id_adapter.getItem(position);
            status_id_selected = selected_status_id.getRowId().toString();
            status_id_selected_txt = selected_status_id.getName();
        } else if (parent.equals(action_id_spinner)) {
            // The action id and name come from this spinner or, in edit mode, from the record in
            // initValue.
            SysSpinner selected_action_id = action_id_adapter.getItem(position);
            action_id_selected = selected_action_id.getRowId().toString();
            action_id_selected_txt = selected_action_id.getName();
        }
    }

    /**
     * Empty body, so the selected fields keep their last values when a spinner reports no
     * selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles three request codes: GPS_ENABLE from the settings resolution, 7 from the app
     * settings screen, and 1 from every picker, scanner, camera and signature screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK means the location settings were switched on, so a location is read now. Any
        // other result leaves deviceLatLng as it was, and the next Save or Send tries again.
        if (requestCode == GPS_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                getDeviceCurrentLocation();
            }

        } else if (requestCode == 7) {
            // Coming back from app settings with RESULT_CANCELED runs the permission check again,
            // so a permission just granted there leads on to the location chain.
            if (resultCode == Activity.RESULT_CANCELED) {
                checkPermissionAndSetLocation();
            }
        }

        // The "result_from" extra names the screen that answered. isNULL turns a missing value
        // into "", which matches no branch. A result other than RESULT_OK changes nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result_from = data.getStringExtra("result_from");
                if (isNULL(result_from, "").equals("select_list")) {
                    String field_id = data.getStringExtra("field_id");
                    String selected_id = data.getStringExtra("selected_id");
                    String selected_name = data.getStringExtra("selected_name");
                    // field_id must match the text field that opened the picker; a result for any
                    // other field is ignored.
                    if (field_id.equals("txt_product_id")) {
                        product_id_selected = selected_id;
                        product_id_selected_txt = selected_name;
                        txt_product_id.setText(selected_name);
                    }
                } else if (isNULL(result_from, "").equals("dept_list")) {
                    String field_id = data.getStringExtra("field_id");
                    String selected_id = data.getStringExtra("selected_id");
                    String selected_name = data.getStringExtra("selected_name");
                    if (field_id.equals("txt_dept_id")) {
                        dept_id_selected = selected_id;
                        dept_id_selected_txt = selected_name;
                        txt_dept_id.setText(selected_name);


                    }
                } else if (isNULL(result_from, "").equals("customer_list")) {
                    // Sets the customer id and name from the picker, but does not move
                    // customer_id_spinner or clear the department as a spinner change does.
                    String field_id = data.getStringExtra("field_id");
                    String selected_id = data.getStringExtra("selected_id");
                    String selected_name = data.getStringExtra("selected_name");
                    if (field_id.equals("txt_customer_id")) {
                        customer_id_selected = selected_id;
                        customer_id_selected_txt = selected_name;
                        txt_customer_id.setText(selected_name);
                    }
                } else if (isNULL(result_from, "").equals("parts_list")) {
                    String field_id = data.getStringExtra("field_id");
                    String selected_id = data.getStringExtra("selected_id");
                    String selected_name = data.getStringExtra("selected_name");
                    if (field_id.equals("txt_parts_id")) {
                        part_id_selected = selected_id;
                        part_id_selected_txt = selected_name;
                        txt_parts_id.setText(selected_name);
                    }
                } else if (isNULL(result_from, "").equals("status_list")) {
                    String field_id = data.getStringExtra("field_id");
                    String selected_id = data.getStringExtra("selected_id");
                    String selected_name = data.getStringExtra("selected_name");
                    if (field_id.equals("txt_status_id")) {
                        status_id_selected = selected_id;
                        status_id_selected_txt = selected_name;
                        txt_status_id.setText(selected_name);
                    }
                } else if (isNULL(result_from, "").equals("scanner")) {
                    String field_id = data.getStringExtra("field_id");
                    String scan_value = data.getStringExtra("scan_value");
                    // Only the serial-number field accepts scanner results, and the scanned text
                    // replaces what was there.
                    if (field_id.equals("txt_serial_number")) {
                        txt_serial_number.setText(scan_value);
                    }
                } else if (isNULL(result_from, "").equals("camera")) {
                    // field_photo says which of the five slots the photo belongs to; an unknown
                    // value leaves every slot unchanged.
                    String field_photo = data.getStringExtra("field_photo");
                    String file_photo = data.getStringExtra("file_photo");
                    String path_photo = data.getStringExtra("path_photo");

                    if (field_photo.equals("photo_product")) {
                        try {

                            // The file and path are stored before the image is set, so they change
                            // even if setting the image throws. That exception is ignored, and the
                            // button keeps its old image.
                            photo_product_file = file_photo;
                            photo_product_path = path_photo;

                            btn_photo_product.setImageURI(Uri.fromFile(new File(path_photo)));

                        } catch (Exception e) {
                        }
                    } else if (field_photo.equals("photo_product_2")) {
                        try {

                            photo_product_file_2 = file_photo;
                            photo_product_path_2 = path_photo;

                            btn_photo_product_2.setImageURI(Uri.fromFile(new File(path_photo)));

                        } catch (Exception e) {
                        }
                    } else if (field_photo.equals("photo_product_3")) {
                        try {

                            photo_product_file_3 = file_photo;
                            photo_product_path_3 = path_photo;

                            btn_photo_product_3.setImageURI(Uri.fromFile(new File(path_photo)));

                        } catch (Exception e) {
                        }
                    } else if (field_photo.equals("photo_product_4")) {
                        try {

                            photo_product_file_4 = file_photo;
                            photo_product_path_4 = path_photo;

                            btn_photo_product_4.setImageURI(Uri.fromFile(new File(path_photo)));

                        } catch (Exception e) {
                        }
                    } else if (field_photo.equals("photo_product_5")) {
                        try {

                            photo_product_file_5 = file_photo;
                            photo_product_path_5 = path_photo;

                            btn_photo_product_5.setImageURI(Uri.fromFile(new File(path_photo)));

                        } catch (Exception e) {
                        }
                    }
                } else if (isNULL(result_from, "").equals("signature")) {
                    String field_photo = data.getStringExtra("field_photo");
                    String file_photo = data.getStringExtra("file_photo");
                    String path_photo = data.getStringExtra("path_photo");

                    // The signature is handled like the photos, for its single slot.
                    if (field_photo.equals("sign_customer")) {
                        try {

                            sign_customer_file = file_photo;
                            sign_customer_path = path_photo;

                            btn_sign_customer.setImageURI(Uri.fromFile(new File(path_photo)));

                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tappable field opens a screen with request code 1 and a "field_id" or "field_photo"
     * extra. The result sends that extra back, and onActivityResult matches on it.
     */
    @Override
    public void onClick(View clicked) {
        if (clicked == txt_customer_id) {

            // The customer list opens in the department select-list screen with field id
            // "txt_customer_id", which the customer branch of onActivityResult checks.
            Intent intent = new Intent(getApplicationContext(), DeptSelectlistActivity.class);
            intent.putExtra("field_id", "txt_customer_id");
            intent.putExtra("field_txt", "Customer");
            // The option list travels in the intent as a Serializable extra, so its elements must
            // be serializable.
            intent.putExtra("option_list", (Serializable) helper().localDataAccess().getSelectListCustomer());
            startActivityForResult(intent, 1);

        } else if (clicked == txt_product_id) {

            Intent intent = new Intent(getApplicationContext(), SysSelectlistActivity.class);
            intent.putExtra("field_id", "txt_product_id");
            intent.putExtra("field_txt", "Product");
            intent.putExtra("option_list", (Serializable) helper().localDataAccess().getSelectListProduct(""));
            startActivityForResult(intent, 1);

        } else if (clicked == txt_parts_id) {


            Intent intent = new Intent(getApplicationContext(), PartSelectlistActivity.class);
            intent.putExtra("field_id", "txt_parts_id");
            intent.putExtra("field_txt", "Parts List");
            intent.putExtra("option_list", (Serializable) helper().localDataAccess().getSelectListParts(""));
            startActivityForResult(intent, 1);

        } else if (clicked == txt_status_id) {


            Intent intent = new Intent(getApplicationContext(), StatusSelectlistActivity.class);
            intent.putExtra("field_id", "txt_status_id");
            intent.putExtra("field_txt", "Status List");
            intent.putExtra("option_list", (Serializable) helper().localDataAccess().getSelectListStatus(""));
            startActivityForResult(intent, 1);


        } else if (clicked == txt_dept_id) {
            // A department can be chosen only after a customer, and "" and "0" both count as no
            // customer.
            if (customer_id_selected.equalsIgnoreCase("") || customer_id_selected.equalsIgnoreCase("0")) {
                showToast("Please select customer first");
            } else {
                // The filtered list is built twice, once to test its size and once for the extra.
                // Example: with customer "12" and departments whose txt is "12", "12" and "7", two
                // departments are offered. If none match, the toast is shown instead.
                if (getDepartmentFromCustomerId().size() > 0) {

                    Intent intent = new Intent(getApplicationContext(), DeptSelectlistActivity.class);
                    intent.putExtra("field_id", "txt_dept_id");
                    intent.putExtra("field_txt", "Department");
                    intent.putExtra("option_list", (Serializable) getDepartmentFromCustomerId());
                    startActivityForResult(intent, 1);

                } else {
                    showToast("This customer doesn't have any department.");
                }
            }

        } else if (clicked == txt_serial_number) {
            // The scanned value comes back under field id "txt_serial_number" and fills the serial
            // number.
            Intent intent = new Intent(getApplicationContext(), SysScannerActivity.class);
            intent.putExtra("field_id", "txt_serial_number");
            startActivityForResult(intent, 1);

        } else if (clicked == btn_photo_product) {
            Intent intent = new Intent(getApplicationContext(), SysCameraActivity.class);
            // The current file and path go along, so the camera screen receives the existing photo
            // for this slot. selectProductPhoto adds the capture type and starts the screen.
            intent.putExtra("type_photo", "Sales");
            intent.putExtra("field_photo", "photo_product");
            intent.putExtra("file_photo", photo_product_file);
            intent.putExtra("path_photo", photo_product_path);
            selectProductPhoto(intent);
        } else if (clicked == btn_photo_product_2) {
            Intent intent = new Intent(getApplicationContext(), SysCameraActivity.class);
            intent.putExtra("type_photo", "Sales");
            intent.putExtra("field_photo", "photo_product_2");
            intent.putExtra("file_photo", photo_product_file_2);
            intent.putExtra("path_photo", photo_product_path_2);
            selectProductPhoto(intent);
        } else if (clicked == btn_photo_product_3) {
            Intent intent = new Intent(getApplicationContext(), SysCameraActivity.class);
            intent.putExtra("type_photo", "Sales");
            intent.putExtra("field_photo", "photo_product_3");
            intent.putExtra("file_photo", photo_product_file_3);
            intent.putExtra("path_photo", photo_product_path_3);
            selectProductPhoto(intent);
        } else if (clicked == btn_photo_product_4) {
            Intent intent = new Intent(getApplicationContext(), SysCameraActivity.class);
            intent.putExtra("type_photo", "Sales");
            intent.putExtra("field_photo", "photo_product_4");
            intent.putExtra("file_photo", photo_product_file_4);
            intent.putExtra("path_photo", photo_product_path_4);
            selectProductPhoto(intent);
        } else if (clicked == btn_photo_product_5) {
            Intent intent = new Intent(getApplicationContext(), SysCameraActivity.class);
            intent.putExtra("type_photo", "Sales");
            intent.putExtra("field_photo", "photo_product_5");
            intent.putExtra("file_photo", photo_product_file_5);
            intent.putExtra("path_photo", photo_product_path_5);
            selectProductPhoto(intent);
        } else if (clicked == btn_sign_customer) {
            // The signature screen starts directly, without the gallery or camera chooser.
            Intent intent = new Intent(getApplicationContext(), SysSignatureActivity.class);
            intent.putExtra("type_photo", "Sales");
            intent.putExtra("field_photo", "sign_customer");
            intent.putExtra("file_photo", sign_customer_file);
            intent.putExtra("path_photo", sign_customer_path);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Binds every view and listener and, on a recreation, restores the five photo slots from the
     * saved state.
     */
    private void initUI(Bundle savedInstanceState) {

        // Must come before any findViewById call below.
        setContentView(R.layout.activity_sales_form);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(form_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        llRoot = findViewById(R.id.llRoot);
        progress = findViewById(R.id.progress);

        txt_trans_date = findViewById(R.id.txt_trans_date);
        // A new form starts with the current date and time. In edit mode initValue replaces it
        // with the record's date.
        txt_trans_date.setText(helper().currentDateTimeAnotherFormat());

        // Attaches a date picker to the date field.
        trans_date_picker = new InputDatePicker(this, txt_trans_date);
        txt_title = findViewById(R.id.txt_title);

        action_id_spinner = findViewById(R.id.sp_action_id);

        customer_id_spinner = findViewById(R.id.sp_customer_id);
        parts_id_spinner = findViewById(R.id.sp_parts_id);
        status_id_spinner = findViewById(R.id.sp_status_id);


        txt_parts_id = findViewById(R.id.txt_parts_id);
        txt_status_id = findViewById(R.id.txt_status_id);

        txt_dept_id = findViewById(R.id.txt_department_id);
        txt_customer_id = findViewById(R.id.txt_customer_id);
        txt_product_id = findViewById(R.id.txt_product_id);

        // These fields are filled through other screens, and taps on them go to onClick.
        txt_customer_id.setOnClickListener(this);
        txt_dept_id.setOnClickListener(this);
        txt_parts_id.setOnClickListener(this);
        txt_status_id.setOnClickListener(this);
        txt_product_id.setOnClickListener(this);

        txt_serial_number = findViewById(R.id.txt_serial_number);
        txt_serial_number.setOnClickListener(this);

        btn_photo_product = findViewById(R.id.btn_photo_product);
        btn_photo_product.setOnClickListener(this);
        btn_photo_product_2 = findViewById(R.id.btn_photo_product_2);
        btn_photo_product_2.setOnClickListener(this);
        btn_photo_product_3 = findViewById(R.id.btn_photo_product_3);
        btn_photo_product_3.setOnClickListener(this);
        btn_photo_product_4 = findViewById(R.id.btn_photo_product_4);
        btn_photo_product_4.setOnClickListener(this);
        btn_photo_product_5 = findViewById(R.id.btn_photo_product_5);
        btn_photo_product_5.setOnClickListener(this);

        txt_qty = findViewById(R.id.txt_qty);
        txt_amount = findViewById(R.id.txt_amount);
        txt_remark = findViewById(R.id.txt_remark);

        txt_custom_one = findViewById(R.id.txt_custom_field_1);
        txt_custom_two = findViewById(R.id.txt_custom_field_2);
        txt_custom_three = findViewById(R.id.txt_custom_field_3);
        txt_custom_four = findViewById(R.id.txt_custom_field_4);

        btn_sign_customer = findViewById(R.id.btn_sign_customer);
        btn_sign_customer.setOnClickListener(this);


        // Null on first start. In edit mode initValue runs after this and sets the photo slots
        // from the record, replacing the values restored here.
        if (savedInstanceState != null) {
            photo_product_file = savedInstanceState.getString("photo_product_file");
            photo_product_path = savedInstanceState.getString("photo_product_path");
            // A photo is drawn only if its file still exists at the saved path, but the strings
            // are restored either way.
            if (checkFileExists(photo_product_path)) {
                btn_photo_product.setImageBitmap(BitmapFactory.decodeFile(photo_product_path));
            }

            photo_product_file_2 = savedInstanceState.getString("photo_product_file_2");
            photo_product_path_2 = savedInstanceState.getString("photo_product_path_2");
            if (checkFileExists(photo_product_path_2)) {
                btn_photo_product_2.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_2));
            }

            photo_product_file_3 = savedInstanceState.getString("photo_product_file_3");
            photo_product_path_3 = savedInstanceState.getString("photo_product_path_3");
            if (checkFileExists(photo_product_path_3)) {
                btn_photo_product_3.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_3));
            }

            photo_product_file_4 = savedInstanceState.getString("photo_product_file_4");
            photo_product_path_4 = savedInstanceState.getString("photo_product_path_4");
            if (checkFileExists(photo_product_path_4)) {
                btn_photo_product_4.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_4));
            }

            photo_product_file_5 = savedInstanceState.getString("photo_product_file_5");
            photo_product_path_5 = savedInstanceState.getString("photo_product_path_5");
            if (checkFileExists(photo_product_path_5)) {
                btn_photo_product_5.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_5));
            }
        }
    }

    /**
     * Builds the four spinner adapters from local tables, registers the listener and, in edit
     * mode, fills every field from the passed record.
     */
    private void initValue() {
        input = new Sales();
        data = new Sales();

        intent_form = getIntent();
        // When the value is "edit" the record is read below; otherwise the form stays blank apart
        // from the defaults set in initUI.
        form_state = intent_form.getStringExtra("form_state");

        // Each adapter is built from getSpinner for its table. The same call is made again when a
        // spinner moves to a stored value, so the positions line up.
        customer_id_adapter = new AdapterSpinner(this,
                R.layout.spinner_list,
                helper().localDataAccess().getSpinner(SysStaticData.TABLE_CUSTOMER));

        customer_id_spinner.setAdapter(customer_id_adapter);
        // Listeners are attached before the saved values are selected further down. The spinner's
        // first callback therefore reaches onItemSelected and is counted as the first selection.
        customer_id_spinner.setOnItemSelectedListener(this);

        parts_id_adapter = new AdapterSpinner(this,
                R.layout.spinner_list,
                helper().localDataAccess().getSpinner(SysStaticData.TABLE_PARTS));

        parts_id_spinner.setAdapter(parts_id_adapter);
        parts_id_spinner.setOnItemSelectedListener(this);


        status_id_adapter = new AdapterSpinner(this,
                R.layout.spinner_list,
                helper().localDataAccess().getSpinner(SysStaticData.TABLE_STATUS));

        status_id_spinner.setAdapter(status_id_adapter);
        status_id_spinner.setOnItemSelectedListener(this);

        action_id_adapter = new AdapterSpinner(this,
                R.layout.spinner_list,
                helper().localDataAccess().getSpinner(SysStaticData.TABLE_ACTION));

        action_id_spinner.setAdapter(action_id_adapter);
        action_id_spinner.setOnItemSelectedListener(this);

        // The record comes from the "sales" extra as a serialized Sales.
        if (form_state.equals("edit")) {
            data = (Sales) intent_form.getSerializableExtra("sales");

            form_id = data.getId();
            form_row_id = data.getRowId();
            form_row_code = data.getRowCode();
            form_action_data = data.getActionData();
            form_status = data.getStatusSync();

            txt_trans_date.setText(data.getTransDate());
            txt_title.setText(data.getTitle());

            // Set before the spinner moves, so the spinner's first callback reports the same id,
            // changed is false, and the stored department survives.
            customer_id_selected = data.getCustomerId();

            helper().selectSpinnerByValue(customer_id_spinner,
                    helper().localDataAccess().getSpinner(SysStaticData.TABLE_CUSTOMER),
                    data.getCustomerId());

            helper().selectSpinnerByValue(parts_id_spinner,
                    helper().localDataAccess().getSpinner(SysStaticData.TABLE_PARTS),
                    data.getPartsId());

            helper().selectSpinnerByValue(status_id_spinner,
                    helper().localDataAccess().getSpinner(SysStaticData.TABLE_STATUS),
                    data.getStatusId());

            helper().selectSpinnerByValue(action_id_spinner,
                    helper().localDataAccess().getSpinner(SysStaticData.TABLE_ACTION),
                    data.getActionId());


            // The text fields show names while the ids go into the selected fields below, so both
            // must be kept in step.
            txt_parts_id.setText(data.getPartsIdTxt());
            txt_status_id.setText(data.getStatusIdTxt());
            txt_dept_id.setText(data.getDepartmentIdTxt());
            txt_product_id.setText(data.getProductIdTxt());

            product_id_selected_txt = data.getProductIdTxt();
            dept_id_selected_txt = data.getDepartmentIdTxt();
            product_id_selected = data.getProductId();
            dept_id_selected = data.getDepartmentId();
            status_id_selected_txt = data.getStatusIdTxt();
            status_id_selected = data.getStatusId();
            action_id_selected_txt = data.getActionIdTxt();
            action_id_selected = data.getActionId();
            part_id_selected = data.getPartsId();
            part_id_selected_txt = data.getPartsIdTxt();
            txt_serial_number.setText(data.getSerialNumber());
            txt_qty.setText(data.getQty());
            txt_amount.setText(data.getAmount());
            txt_remark.setText(data.getRemark());

            txt_custom_one.setText(data.getCustomfield_1());
            txt_custom_two.setText(data.getCustomfield_2());
            txt_custom_three.setText(data.getCustomfield_3());
            txt_custom_four.setText(data.getCustomfield_4());


            // The signature and photos are drawn only when their files exist. The paths are kept
            // even when a file is gone, and validation tests only that a path is present.
            sign_customer_file = data.getCustomerSignature();
            sign_customer_path = data.getPathCustomerSignature();
            if (checkFileExists(sign_customer_path)) {
                btn_sign_customer.setImageBitmap(BitmapFactory.decodeFile(sign_customer_path));
            }

            photo_product_file = data.getPhotoProduct();
            photo_product_path = data.getPathPhotoProduct();
            if (checkFileExists(photo_product_path)) {
                btn_photo_product.setImageBitmap(BitmapFactory.decodeFile(photo_product_path));
            }

            photo_product_file_2 = data.getPhoto_product_2();
            photo_product_path_2 = data.getPath_photo_product_2();
            if (checkFileExists(photo_product_path_2)) {
                btn_photo_product_2.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_2));
            }

            photo_product_file_3 = data.getPhoto_product_3();
            photo_product_path_3 = data.getPath_photo_product_3();
            if (checkFileExists(photo_product_path_3)) {
                btn_photo_product_3.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_3));
            }

            photo_product_file_4 = data.getPhoto_product_4();
            photo_product_path_4 = data.getPath_photo_product_4();
            if (checkFileExists(photo_product_path_4)) {
                btn_photo_product_4.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_4));
            }

            photo_product_file_5 = data.getPhoto_product_5();
            photo_product_path_5 = data.getPath_photo_product_5();
            if (checkFileExists(photo_product_path_5)) {
                btn_photo_product_5.setImageBitmap(BitmapFactory.decodeFile(photo_product_path_5));
            }
        }

        // Rebuilds the menu so onCreateOptionsMenu sees the form_status set above.
        invalidateOptionsMenu();
    }

    private void initAttribute() {
    }

    /**
     * Walks the server labels in order and checks only those marked mandatory "Yes". The first
     * empty value shows the same common notification and returns false, so the user is not told
     * which field is missing, and later fields are not checked. With no labels, or none mandatory,
     * it returns true.
     */
    private boolean validation() {
        for (Formfieldlabel model : list) {

            if (model.getFieldMandatory().equalsIgnoreCase("Yes")) {

                if (model.getFieldType().equalsIgnoreCase("trans_date")) {


                    // A text field counts as missing when its text is empty.
                    if (isNULL(txt_trans_date.getText().toString(), "").equals("")) {

                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;

                    }


                } else if (model.getFieldType().equalsIgnoreCase("title")) {

                    if (isNULL(txt_title.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("customer_id")) {

                    // An id field counts as missing when its value is "0", which isNULL also uses
                    // as the fallback here.
                    if (isNULL(customer_id_selected, "0").equals("0")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("department_id")) {

                    // Department and product are checked by their visible text, not by their ids.
                    if (isNULL(txt_dept_id.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("product_id")) {

                    if (isNULL(txt_product_id.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("parts_id")) {

                    if (isNULL(part_id_selected, "0").equals("0")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("status_id")) {

                    if (isNULL(status_id_selected, "0").equals("0")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }


                } else if (model.getFieldType().equalsIgnoreCase("action_id")) {

                    if (isNULL(action_id_selected, "0").equals("0")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("serial_number")) {

                    if (isNULL(txt_serial_number.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("qty")) {

                    if (isNULL(txt_qty.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("amount")) {

                    if (isNULL(txt_amount.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("remark")) {

                    if (isNULL(txt_remark.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("photo_product1")) {

                    // A photo counts as present when a path string is stored; the file itself is
                    // not checked.
                    if (isNULL(photo_product_path, "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("photo_product2")) {

                    if (isNULL(photo_product_path_2, "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("photo_product3")) {

                    if (isNULL(photo_product_path_3, "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("photo_product4")) {

                    if (isNULL(photo_product_path_4, "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("photo_product5")) {

                    if (isNULL(photo_product_path_5, "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("customfield_1")) {

                    if (isNULL(txt_custom_one.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("customfield_2")) {

                    if (isNULL(txt_custom_two.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("customfield_3")) {

                    if (isNULL(txt_custom_three.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                } else if (model.getFieldType().equalsIgnoreCase("customfield_4")) {

                    if (isNULL(txt_custom_four.getText().toString(), "").equals("")) {
                        showNotification(getResources().getString(R.string.str_message_form_validation_title),
                                getResources().getString(R.string.str_message_form_validation_txt_common),
                                getResources().getString(R.string.str_ok));
                        return false;
                    }

                }
            }

        }
        return true;
    }

    /**
     * Copies the form into input and writes it locally with sync status and status both "SAVED".
     * The server is not contacted.
     */
    private void save() {

        input.setTransDate(txt_trans_date.getText().toString());
        input.setTitle(txt_title.getText().toString());

        // The company id comes from shared preferences, not from the form.
        input.setCompanyId(helper().sharedPreferences().getPrefCompanyId());

        input.setCustomerId(customer_id_selected);
        input.setCustomerIdTxt(customer_id_selected_txt);

        input.setDepartmentId(dept_id_selected);
        input.setDepartmentIdTxt(dept_id_selected_txt);

        input.setProductId(product_id_selected);
        input.setProductIdTxt(product_id_selected_txt);

        input.setPartsId(part_id_selected);
        input.setPartsIdTxt(part_id_selected_txt);

        input.setStatusId(status_id_selected);
        input.setStatusIdTxt(status_id_selected_txt);

        input.setActionId(action_id_selected);
        input.setActionIdTxt(action_id_selected_txt);

        input.setSerialNumber(txt_serial_number.getText().toString());

        input.setPhotoProduct(photo_product_file);
        input.setPathPhotoProduct(photo_product_path);

        input.setPhoto_product_2(photo_product_file_2);
        input.setPath_photo_product_2(photo_product_path_2);

        input.setPhoto_product_3(photo_product_file_3);
        input.setPath_photo_product_3(photo_product_path_3);

        input.setPhoto_product_4(photo_product_file_4);
        input.setPath_photo_product_4(photo_product_path_4);

        input.setPhoto_product_5(photo_product_file_5);
        input.setPath_photo_product_5(photo_product_path_5);

        input.setQty(txt_qty.getText().toString());
        input.setAmount(txt_amount.getText().toString());
        input.setRemark(txt_remark.getText().toString());

        input.setCustomfield_1(txt_custom_one.getText().toString());
        input.setCustomfield_2(txt_custom_two.getText().toString());
        input.setCustomfield_3(txt_custom_three.getText().toString());
        input.setCustomfield_4(txt_custom_four.getText().toString());

        input.setCustomerSignature(sign_customer_file);
        input.setPathCustomerSignature(sign_customer_path);

        // The created date is stamped on each save, so saving again replaces it.
        input.setCreatedDate(helper().currentDateTime());
        input.setStatusSync("SAVED");
        input.setStatus("SAVED");
        // For a new form these are empty and action data is "insert"; in edit mode they identify
        // the stored record.
        input.setId(form_id);
        input.setRowId(form_row_id);
        input.setRowCode(form_row_code);
        input.setActionData(form_action_data);
        input.setState(form_state);

        // Read again here rather than passed in, with the same true default as the menu handler.
        boolean isLocChecked = getSharedPreferences("loc", Context.MODE_PRIVATE).getBoolean("isLocChecked", true);

        // When the "isLocChecked" preference is true this reads deviceLatLng without a null
        // check. Callers must only reach save() once a location fix exists; onOptionsItemSelected
        // checks this before calling.
        if (isLocChecked) {

            input.setLatitude(String.valueOf(deviceLatLng.latitude));
            input.setLongitude(String.valueOf(deviceLatLng.longitude));

        } else {
            input.setLatitude("");
            input.setLongitude("");
        }

        helper().localDataAccess().saveSales(input);

    }

    /**
     * Uses the same field mapping as save, except sync status "UPLOADED" and status "VISITED", and
     * hands the record to actionSubmit instead of saving it. A field added to one of these methods
     * must be added to the other.
     */
    private void submit() {

        input.setTransDate(txt_trans_date.getText().toString());
        input.setTitle(txt_title.getText().toString());

        input.setCompanyId(helper().sharedPreferences().getPrefCompanyId());

        input.setCustomerId(customer_id_selected);
        input.setCustomerIdTxt(customer_id_selected_txt);

        input.setDepartmentId(dept_id_selected);
        input.setDepartmentIdTxt(dept_id_selected_txt);

        input.setProductId(product_id_selected);
        input.setProductIdTxt(product_id_selected_txt);

        input.setPartsId(part_id_selected);
        input.setPartsIdTxt(part_id_selected_txt);

        input.setStatusId(status_id_selected);
        input.setStatusIdTxt(status_id_selected_txt);

        input.setActionId(action_id_selected);
        input.setActionIdTxt(action_id_selected_txt);

        input.setSerialNumber(txt_serial_number.getText().toString());

        input.setPhotoProduct(photo_product_file);
        input.setPathPhotoProduct(photo_product_path);

        input.setPhoto_product_2(photo_product_file_2);
        input.setPath_photo_product_2(photo_product_path_2);

        input.setPhoto_product_3(photo_product_file_3);
        input.setPath_photo_product_3(photo_product_path_3);

        input.setPhoto_product_4(photo_product_file_4);
        input.setPath_photo_product_4(photo_product_path_4);

        input.setPhoto_product_5(photo_product_file_5);
        input.setPath_photo_product_5(photo_product_path_5);

        input.setQty(txt_qty.getText().toString());
        input.setAmount(txt_amount.getText().toString());
        input.setRemark(txt_remark.getText().toString());

        input.setCustomfield_1(txt_custom_one.getText().toString());
        input.setCustomfield_2(txt_custom_two.getText().toString());
        input.setCustomfield_3(txt_custom_three.getText().toString());
        input.setCustomfield_4(txt_custom_four.getText().toString());

        input.setCustomerSignature(sign_customer_file);
        input.setPathCustomerSignature(sign_customer_path);

        input.setCreatedDate(helper().currentDateTime());
        // "UPLOADED" is the value that makes onCreateOptionsMenu hide Save and Send when this
        // record is opened again.
        input.setStatusSync("UPLOADED");
        input.setStatus("VISITED");
        input.setId(form_id);
        input.setRowId(form_row_id);
        input.setRowCode(form_row_code);
        input.setActionData(form_action_data);
        input.setState(form_state);

        boolean isLocChecked = getSharedPreferences("loc", Context.MODE_PRIVATE).getBoolean("isLocChecked", true);

        // As in save(), deviceLatLng must be non-null here whenever the "isLocChecked" preference
        // is true. The send path checks it before it shows the confirmation dialog.
        if (isLocChecked) {

            input.setLatitude(String.valueOf(deviceLatLng.latitude));
            input.setLongitude(String.valueOf(deviceLatLng.longitude));

        } else {
            input.setLatitude("");
            input.setLongitude("");
        }

        // Nothing is stored locally here; actionSubmit stores the record only after the server
        // accepts it.
        actionSubmit(input);

    }

    /**
     * Posts the record behind a loading dialog, which every callback dismisses first.
     */
    private void actionSubmit(final Sales input) {

        final Dialog loading = showLoading();
        loading.show();

        dataaccess.submit(input, new ServerDataAccessListener() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed request stores nothing and keeps the form open, so the user can send
                // again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        showNotification(getResources().getString(R.string.str_message_connection_error_title),
                                getResources().getString(R.string.str_message_connection_error_txt),
                                getResources().getString(R.string.str_ok));
                    }
                });

            }

            @Override
            public void onResponseSuccess(final String response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        // An empty body counts as failure: the notification is shown and nothing
                        // is stored.
                        if (!response.isEmpty() && response != null) {

                            // The reply carries the row id and code that identify the record on
                            // the server, and they go into the local copy.
                            SysResponse data_response = new Gson().fromJson(response, SysResponse.class);
                            input.setRowId(data_response.getRowId());
                            input.setRowCode(data_response.getRowCode());
                            // Marks the stored record so that a later send of it goes out as an
                            // update.
                            input.setActionData("update");

                            // This is the only place the sent record is written locally, carrying
                            // status "UPLOADED" from submit.
                            helper().localDataAccess().saveSales(input);

                            AlertDialog.Builder builder = showConfirmDialog(
                                    getResources().getString(R.string.str_message_process_successful_title),
                                    getResources().getString(R.string.str_message_process_successful_txt));

                            builder.setPositiveButton(getResources().getString(R.string.str_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The form closes only when the user confirms the
                                            // success dialog.
                                            finish();
                                        }
                                    });

                            builder.create().show();

                        } else {
                            showNotification(getResources().getString(R.string.str_message_process_failed_title),
                                    getResources().getString(R.string.str_message_process_failed_txt),
                                    getResources().getString(R.string.str_ok));
                        }
                    }
                });
            }

            @Override
            public void onResponseError(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        Log.e("onResponseError", response);
                        // The server's error body is shown as the message.
                        showNotification(getResources().getString(R.string.str_message_process_failed_title),
                                response,
                                getResources().getString(R.string.str_ok));
                    }
                });
            }
        });

    }

    // Departments store their owning customer id in the txt field
    private List<SysSelectlist> getDepartmentFromCustomerId() {

        // A new list is built on each call, and the match ignores case. An empty result means the
        // customer has no department, and onClick then shows a toast.
        List<SysSelectlist> list = new ArrayList<>();

        // All departments are loaded and then filtered here by customer.
        List<SysSelectlist> sysList = helper().localDataAccess().getSelectListDepartment("");

        for (int i = 0; i < sysList.size(); i++) {
            if (sysList.get(i).getTxt().equalsIgnoreCase(customer_id_selected)) {
                list.add(sysList.get(i));
            }
        }

        return list;
    }

    /**
     * Asks for fine location through Dexter. If granted, it goes on to the settings check and then
     * the location read; a permanent denial opens the settings prompt. An ordinary denial does
     * nothing until the next call, which Save, Send or the return from app settings makes.
     */
    private void checkPermissionAndSetLocation() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startLocationService();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial leads to the settings prompt, because the system
                        // will no longer show its own request dialog.
                        if (response.isPermanentlyDenied()) {
                            showSettingsPrompt();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Shown when the system wants a reason first. OK continues the request,
                        // and Cancel stops it and opens the settings prompt. Every way of closing
                        // this dialog also reaches the dismiss listener, which cancels the token.
                        new AlertDialog.Builder(SalesFormActivity.this)
                                .setTitle(SalesFormActivity.this.getString(R.string.strWeNeedThisPermission))
                                .setMessage(SalesFormActivity.this.getString(R.string.strWeNeedLocationData))
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        token.cancelPermissionRequest();
                                        showSettingsPrompt();
                                    }
                                })
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        token.continuePermissionRequest();
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        token.cancelPermissionRequest();
                                    }
                                })
                                .show();


                    }
                }).check();
    }

    /**
     * Lets the user pick the photo's source before the camera screen starts. Item 0 adds the
     * gallery capture type; item 1 adds the camera type only if the device has a camera, and
     * otherwise shows a toast and starts nothing. Cancelling the chooser also starts nothing.
     */
    private void selectProductPhoto(final Intent intent) {
        final CharSequence[] items = {"GALLERY", "CAMERA"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.alert_title_photo_chooser));
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    intent.putExtra("capture_type_photo", SysStaticData.GALLERY);
                    startActivityForResult(intent, 1);
                } else if (item == 1) {
                    if (helper().imageHelper().isDeviceSupportCamera(SalesFormActivity.this)) {
                        intent.putExtra("capture_type_photo", SysStaticData.CAMERA);
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(SalesFormActivity.this, R.string.msg_device_has_no_camera, Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Says that location must be allowed in settings. Settings opens this app's details page with
     * request code 7, which onActivityResult follows with a new permission check. "Not now" shows
     * the prompt again, so it keeps returning until the user opens settings.
     */
    private void showSettingsPrompt() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.location_permission_settings)
                .setPositiveButton(getString(R.string.strSettings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The URI scheme comes from a string resource, and the package name from
                        // the running app.
                        Uri uri = Uri.fromParts(getString(R.string.strPackageName),
                                getPackageName(), null);
                        settingsIntent.setData(uri);
                        startActivityForResult(settingsIntent, 7);
                    }
                })
                .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showSettingsPrompt();
                    }
                });
        builder.create().show();

    }

    /**
     * Checks that the device's location settings allow a high-accuracy request before a location
     * is read. The request object is used only for this check.
     */
    public void startLocationService() {
        LocationRequest mLocationRequest = new LocationRequest();
        // A 10000 ms interval and a 5000 ms fastest interval, both in milliseconds. Here they
        // matter only to the settings check.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                getDeviceCurrentLocation();

                // All location settings are satisfied. The client can initialize location
                // requests here.
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception e) {
                // Only RESOLUTION_REQUIRED opens the system dialog, whose answer comes back under
                // GPS_ENABLE. Other failures leave deviceLatLng null.
                if (((ApiException) e).getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(SalesFormActivity.this, GPS_ENABLE);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    /**
     * Returns without a lookup when fine location is not granted. A successful lookup stores the
     * fix in deviceLatLng, which save and send require when location is enabled.
     */
    private void getDeviceCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d("mytsg", "Permission Check");
            return;
        }
        try {
            // Reads the last cached location; no new location request is made.
            Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
            locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {

                    if (task.isSuccessful()) {
                        Location mLastKnownLocation = task.getResult();

                        // A null last location starts another lookup straight away. deviceLatLng
                        // stays null until one returns a fix.
                        if (mLastKnownLocation == null) {
                            getDeviceCurrentLocation();
                        } else {
                            // Example: a location at latitude 1.5 and longitude 103.8 later goes
                            // into the record as the strings "1.5" and "103.8".
                            deviceLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
                            Log.e("mytag", "IN deviceLatLng:::::::");
                        }

                    }
                }
            });
            locationResult.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // Only a network error is reported to the user. Other failures leave
                        // deviceLatLng unchanged.
                        if (apiException.getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                            Toast.makeText(SalesFormActivity.this, getText(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (SecurityException e) {
            // The exception is only logged, and deviceLatLng stays as it was.
            Log.e("Exception: %s", e.getMessage());
        }
    }
}
