/*
 * Lets the user draw a signature and returns it to the calling screen as a saved JPEG. onCreate
 * builds the layout and reads the "field_photo" extra. The check menu item takes the SignatureView
 * bitmap and writes it through saveImage; only when that write succeeds does it return RESULT_OK
 * with the field name, file name and absolute path. saveImage signals failure by emptying the
 * shared file_name field, so onOptionsItemSelected checks file_name after calling it.
 */
package com.pelredex.activities.syssignature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.kyanogen.signatureview.SignatureView;
import com.pelredex.BaseActivity;
import com.pelredex.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class SysSignatureActivity extends BaseActivity {

  private SignatureView signature_view;

  /**
   * Absolute path of the last saved file, or empty when saveImage failed.
   */
  private String path = "";
  /**
   * saveImage sets this to the generated name and empties it on a write error;
   * onOptionsItemSelected treats empty as failure.
   */
  private String file_name = "";

  private Intent intent;

  /**
   * Passed back unchanged in the result so the caller knows which of its fields the signature
   * belongs to; it is null if the extra was absent.
   */
  private String field_photo = "";

  private Bitmap bitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initUI();

    initValue();

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_sys_signature, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Handle item selection
    switch (item.getItemId()) {
      case R.id.button_check:

        bitmap = this.signature_view.getSignatureBitmap();

        path = saveImage(bitmap);

        // saveImage empties file_name when the write fails, so no result is returned then.
        if(!file_name.equals("")) {
          Intent intent = new Intent();

          intent.putExtra("result_from", "signature");
          intent.putExtra("field_photo", field_photo);
          intent.putExtra("file_photo", file_name);
          intent.putExtra("path_photo", path);

          setResult(RESULT_OK, intent);

          finish();
        }else{
          // No setResult here, so the caller receives the default cancelled result.
          finish();
        }

        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void initUI() {

    setContentView(R.layout.activity_sys_signature);

    this.signature_view = this.findViewById(R.id.signature_view);

    // init toolbar
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("Signature");

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  private void initValue() {

    intent = getIntent();
    field_photo = intent.getStringExtra("field_photo");
  }

  public String saveImage(Bitmap myBitmap) {
    // The name is the stored row id, an underscore and the current epoch millis; for example, row
    // id "17" with millis 123456789 gives "17_123456789.jpg". With no row id stored, the name
    // starts with the underscore.
    file_name = helper().sharedPreferences().getPrefRowId()+"_"+ Calendar.getInstance().getTimeInMillis()+".jpg";

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Compresses at quality 90 into memory, so the file gets one complete write.
    myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
    File pictures_directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // have the object build the directory structure, if needed.
    if (!pictures_directory.exists()) {
      pictures_directory.mkdirs();
    }
    try {
      File f = new File(pictures_directory, file_name);
      f.createNewFile();
      //write the bytes in file
      try (FileOutputStream fo = new FileOutputStream(f)) {
        fo.write(bytes.toByteArray());
        // Asks the media scanner to index the new JPEG, with no completion callback.
        MediaScannerConnection.scanFile(this,
                new String[]{f.getPath()},
                new String[]{"image/jpeg"}, null);
      }
      return f.getAbsolutePath();
    }
    catch (IOException e1) {
      e1.printStackTrace();
      // Emptying the name makes the caller skip setResult and finish without a result.
      file_name = "";
    }
    return "";
  }

}
