package com.pelredex.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo files of the app: created in its external Pictures folder, which the FileProvider shares
 * with the camera app, copied from the gallery and shrunk before upload.
 */
public class ImageHelper {

  /**
   * Longest side, in pixels, that compressImage keeps.
   */
  private static final int MAX_SIDE = 1280;

  private Context context;

  public ImageHelper(Context _context) {
    context = _context;
  }

  public boolean isDeviceSupportCamera(Context _context) {
    return _context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
  }

  /**
   * 0 for a missing file.
   */
  public long calculateImageSizeInKB(File file) {
    return file.length() / 1024;
  }

  /**
   * Creates an empty "<baseName>.jpg" in the app's external Pictures folder.
   */
  public File createImageFile(String baseName) throws IOException {
    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    if (!dir.exists() && !dir.mkdirs()) {
      throw new IOException("Cannot create " + dir);
    }
    File file = new File(dir, baseName + ".jpg");
    file.createNewFile();
    return file;
  }

  /**
   * Scales the photo at path down to MAX_SIDE, writes it back there as a JPEG and returns it.
   */
  public Bitmap compressImage(String path) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = 1;
    while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
      options.inSampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      throw new IOException("Not an image: " + path);
    }
    try (OutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
    }
    return bitmap;
  }

  /**
   * A content URI has no readable path on recent Android: its bytes are copied into a file of the
   * app's cache, whose path is returned.
   */
  public String getRealPathFromURI(Context _context, Uri uri) throws IOException {
    File file = new File(_context.getCacheDir(), "picked_" + System.currentTimeMillis());
    InputStream in = _context.getContentResolver().openInputStream(uri);
    if (in == null) {
      throw new IOException("Cannot read " + uri);
    }
    copy(in, new FileOutputStream(file));
    return file.getAbsolutePath();
  }

  public void copyFile(File src, File dst) throws IOException {
    copy(new FileInputStream(src), new FileOutputStream(dst));
  }

  private void copy(InputStream in, OutputStream out) throws IOException {
    try (InputStream input = in; OutputStream output = out) {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = input.read(buffer)) != -1) {
        output.write(buffer, 0, read);
      }
    }
  }
}
