/*
 * Lets the user take or pick one photo for a form field and hands its file name and path back to
 * the caller. The intent supplies the field, an optional existing photo path, and whether to use
 * the camera or the gallery. An existing photo above MINIMUM_IMAGE_SIZE is previewed; otherwise
 * the chosen source opens at once. Each launch first calls createImageFile, which replaces
 * file_photo, file_photo_string and path_photo, so after a successful call these fields describe
 * the newest target file. The camera writes straight into that file, a gallery pick is copied into
 * it on a background thread, and the check item returns it only if it is large enough.
 */
package com.pelredex.activities.syscamera;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.models.SysStaticData;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class SysCameraActivity extends BaseActivity {

    private Toolbar mToolbar;
    private Intent intent;
    private ImageView img_preview;

    /**
     * These start empty and are overwritten by the intent extras in initValue, and again by each
     * createImageFile call.
     */
    private String file_photo_string = "", path_photo = "", field_photo = "", type_photo = "",
            capture_type_photo = "";
    private File file_photo = null;
    /**
     * Compared against calculateImageSizeInKB. A file at or below 10 counts as no usable photo.
     */
    private static final int MINIMUM_IMAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sys_camera, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The camera button relaunches the same source the screen was opened with. A
        // capture_type_photo matching neither CAMERA nor GALLERY makes it a no-op, though it still
        // consumes the click.
        if (id == R.id.button_camera) {
            if (capture_type_photo.equalsIgnoreCase(SysStaticData.CAMERA)) {
                launchCamera();
            } else if (capture_type_photo.equalsIgnoreCase(SysStaticData.GALLERY)) {
                launchGallery();
            }
            return true;
        } else if (id == R.id.button_check) {
            savePhoto();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*********************************************************************************************
     * UI
     *********************************************************************************************/
    private void initUI() {
        setContentView(R.layout.activity_sys_camera);
        img_preview = findViewById(R.id.img_preview);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue() {
        intent = getIntent();
        field_photo = intent.getStringExtra("field_photo");
        path_photo = intent.getStringExtra("path_photo");
        file_photo_string = intent.getStringExtra("file_photo");
        type_photo = intent.getStringExtra("type_photo");
        capture_type_photo = intent.getStringExtra("capture_type_photo");

        // The && stops before the size check when path_photo is empty, so no File is built from an
        // empty path. An empty path, or a file of 10 KB or less, counts as no photo and opens the
        // source right away.
        if (!isNULL(path_photo, "").equals("") && helper().imageHelper()
                .calculateImageSizeInKB(new File(path_photo)) > MINIMUM_IMAGE_SIZE) {
            try {
                final File val_photo = new File(path_photo);
                // exists() guards the preview; a missing file leaves the preview blank without
                // reopening the source.
                if (val_photo.exists()) {
                    img_preview.setImageURI(Uri.fromFile(val_photo));
                }
            } catch (Exception ex) {
                Toast.makeText(SysCameraActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (capture_type_photo.equalsIgnoreCase(SysStaticData.CAMERA)) {
                launchCamera();
            } else if (capture_type_photo.equalsIgnoreCase(SysStaticData.GALLERY)) {
                launchGallery();
            }
        }

        // The toolbar title is the raw capture type string.
        Objects.requireNonNull(getSupportActionBar()).setTitle(capture_type_photo);
    }

    /**
     * Returns a result only when both the file name and path are non-empty and the file is above
     * MINIMUM_IMAGE_SIZE. For example, a 6 KB file or an unset path just finishes, and since
     * setResult is not called the caller gets RESULT_CANCELED. field_photo is echoed so the caller
     * knows which field the photo belongs to.
     */
    private void savePhoto() {
        if (!(isNULL(file_photo_string, "").equals("") || isNULL(path_photo, "").equals(""))) {
            if (helper().imageHelper().calculateImageSizeInKB(new File(path_photo)) > MINIMUM_IMAGE_SIZE) {
                Intent intent = new Intent();
                intent.putExtra("result_from", "camera");
                intent.putExtra("field_photo", field_photo);
                intent.putExtra("file_photo", file_photo_string);
                intent.putExtra("path_photo", path_photo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, nothing happens. The camera app receives a
     * FileProvider content URI for file_photo as EXTRA_OUTPUT, so the full-size image lands in
     * that file rather than in the result intent.
     */
    public void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (file_photo != null) {
                // The authority is the package name plus ".fileprovider"; getUriForFile throws
                // IllegalArgumentException if no FileProvider with that authority covers the
                // file's directory.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".fileprovider",
                        file_photo);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Request Camera Roll [image capture]
                startActivityForResult(takePictureIntent, SysStaticData.REQUEST_CAMERA);
            }
        }
    }

    /**
     * The target file is created before the picker opens, so the gallery branch of
     * onActivityResult has somewhere to copy the pick. If creation throws, the picker is not
     * started and only a toast appears.
     */
    public void launchGallery() {
        Intent pickPictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPictureIntent.setType("image/*");
        try {
            createImageFile();
            startActivityForResult(pickPictureIntent, SysStaticData.REQUEST_GALLERY);
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Names the file from the saved row id and the current time in ms; for example, row id "12" at
     * 1000 ms gives "12_1000". The image helper then creates the file. The three fields are
     * updated together and are what savePhoto later returns.
     */
    private void createImageFile() throws IOException {
        String file_name = helper().sharedPreferences().getPrefRowId()
                + "_" + System.currentTimeMillis();
        file_photo = helper().imageHelper().createImageFile(file_name);
        file_photo_string = file_photo.getName();
        path_photo = file_photo.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image is already at path_photo, so data is not read. After 1000 ms on
        // the main thread, with the loading dialog shown meanwhile, the file is checked against
        // MINIMUM_IMAGE_SIZE and its compressed bitmap is previewed. A file that is too small only
        // gets "Try again!", and the fields keep pointing at it.
        if (requestCode == SysStaticData.REQUEST_CAMERA && resultCode == RESULT_OK) {
            final Dialog loading = showLoading();
            loading.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loading.isShowing()) loading.dismiss();

                    if (helper().imageHelper().calculateImageSizeInKB(new File(path_photo)) > MINIMUM_IMAGE_SIZE) {
                        try {
                            img_preview.setImageBitmap(helper().imageHelper().compressImage(path_photo));
                        } catch (IOException e) {
                            Toast.makeText(SysCameraActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SysCameraActivity.this, "Try again!", Toast.LENGTH_SHORT).show();
                    }
                }
            }, 1000);
        } else if (requestCode == SysStaticData.REQUEST_GALLERY && resultCode == RESULT_OK) {
            // Gallery result: the picked URI comes from data. Without a URI or a prepared target
            // file, nothing happens and no dialog is shown.
            final Uri selectedImageUri = data.getData();
            if (selectedImageUri != null && file_photo != null) {
                final Dialog loading = showLoading();
                loading.show();
                // File work runs off the main thread, so every toast, preview update and dialog
                // dismissal is posted back with runOnUiThread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {

                        // If the target file does not exist yet, it is created here. A failure
                        // only shows a toast, and the exists() check below then takes the "Path
                        // not created yet" branch.
                        if (!file_photo.exists()) {
                            try {
                                file_photo.createNewFile();
                            } catch (final IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SysCameraActivity.this,
                                                e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        if (file_photo.exists()) {
                            try {
                                // The source is the file path the image helper derives from the
                                // picked URI; its bytes are copied into file_photo, whose path is
                                // path_photo.
                                File source = new File(helper().imageHelper()
                                        .getRealPathFromURI(SysCameraActivity.this, selectedImageUri));

                                helper().imageHelper().copyFile(source, file_photo);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Unlike the camera branch, there is no size check
                                            // here; savePhoto applies it when the user confirms.
                                            // The dialog is dismissed after the try, so it closes
                                            // even when compression fails.
                                            img_preview.setImageBitmap(helper().imageHelper().compressImage(path_photo));
                                        } catch (IOException e) {
                                            Toast.makeText(SysCameraActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                        if (loading.isShowing()) loading.dismiss();
                                    }
                                });
                            } catch (final IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loading.isShowing()) loading.dismiss();
                                        Toast.makeText(SysCameraActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loading.isShowing()) loading.dismiss();
                                    Toast.makeText(SysCameraActivity.this, "Path not created yet. Try again!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

}
