package com.pelredex.helpers;

import android.content.Context;
import android.widget.Spinner;

import com.pelredex.dataaccesses.LocalDataAccess;
import com.pelredex.models.SysSpinner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared helpers of a screen: preferences, the local database, images, dates and tokens. The
 * constructor only keeps the context, because it runs in field initialisers before an activity is
 * attached; every helper is created on first use.
 */
public class GlobalHelper {

  protected Context context;

  private SharedPreferencesHelper shared_preferences;
  private LocalDataAccess local_data_access;
  private ImageHelper image_helper;

  public GlobalHelper(Context _context) {
    context = _context;
  }

  public SharedPreferencesHelper sharedPreferences() {
    if (shared_preferences == null) {
      shared_preferences = new SharedPreferencesHelper(context);
    }
    return shared_preferences;
  }

  public LocalDataAccess localDataAccess() {
    if (local_data_access == null) {
      local_data_access = new LocalDataAccess(context);
    }
    return local_data_access;
  }

  public ImageHelper imageHelper() {
    if (image_helper == null) {
      image_helper = new ImageHelper(context);
    }
    return image_helper;
  }

  /**
   * A new random session token, sent at login and stored once the login succeeds.
   */
  public String generatedToken() {
    return UUID.randomUUID().toString();
  }

  /**
   * Now as "yyyy-MM-dd HH:mm:ss", the server's format that LocalDataAccess.formatDateTime reads.
   */
  public String currentDateTime() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
  }

  /**
   * Today as "dd-MMM-yyyy", the format the form's date picker writes.
   */
  public String currentDateTimeAnotherFormat() {
    return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
  }

  /**
   * Selects the row whose row id equals value. The list must be the one the spinner's adapter was
   * built from, so that positions match.
   */
  public void selectSpinnerByValue(Spinner spinner, List<SysSpinner> list, String value) {
    for (int i = 0; i < list.size(); i++) {
      if (String.valueOf(list.get(i).getRowId()).equals(value)) {
        spinner.setSelection(i);
        return;
      }
    }
  }
}
