/*
 * Wraps the app's default SharedPreferences in typed getters and setters for login state, tokens,
 * ids, names, role, access code and notice. Each setter opens an Editor, writes one key and
 * commits before returning. Each getter returns false or an empty string when its key was never
 * written. clear removes every key in that default file, including keys written outside this
 * class.
 */
package com.pelredex.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper extends GlobalHelper {

  /**
   * These are the default preferences of the application context, so every instance reads and
   * writes the same file.
   */
  SharedPreferences preferences;

  // * PRIVATE VALUES
  /*************************************/
  private static final String GBL_PREF_IS_LOGIN = "PREF_IS_LOGIN";
  /**
   * The key strings are what gets persisted; renaming one makes its getter return the default
   * until the value is written again.
   */
  private static final String GBL_PREF_REFRESH_DATE = "PREF_REFRESH_DATE";
  private static final String GBL_PREF_COMPANY_ID = "PREF_COMPANY_ID";
  private static final String GBL_PREF_PROJECT_ID = "PREF_PROJECT_ID";
  private static final String GBL_PREF_TOKEN = "PREF_TOKEN";
  private static final String GBL_PREF_USER_TOKEN = "PREF_USER_TOKEN";
  private static final String GBL_PREF_NAME = "PREF_NAME";
  private static final String GBL_PREF_ROW_ID = "PREF_ROW_ID";
  private static final String GBL_PREF_USER_ID = "PREF_USER_ID";
  private static final String GBL_PREF_ROLE_ID = "PREF_ROLE_ID";
  private static final String GBL_PREF_ROLE_NAME = "PREF_ROLE_NAME";
  private static final String GBL_PREF_ACCESS_CODE = "PREF_ACCESS_CODE";

  /**
   * Uses a different prefix from the other keys; it must stay as it is to keep notices already
   * saved.
   */
  private static final String GBL_PREF_NOTICE = "EMP_NOTICE";

  /*************************************/
  // * CONSTRUCTOR
  /*************************************/
  public SharedPreferencesHelper(Context applicationContext) {
    super(applicationContext);
    preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
  }

  /*************************************/
  // * PUBLIC METHOD
  /*************************************/
  public void clear() {
    Editor editor = preferences.edit();
    // Removes login state and tokens too, so getPrefIsLogin returns false afterwards.
    editor.clear();
    // commit writes synchronously on the calling thread, unlike apply.
    editor.commit();
  }

  public boolean getPrefIsLogin() {
    // False on a fresh install or after clear.
    return preferences.getBoolean(GBL_PREF_IS_LOGIN, false);
  }

  public void setPrefIsLogin(boolean isLogin) {
    Editor editor = preferences.edit();
    editor.putBoolean(GBL_PREF_IS_LOGIN, isLogin);
    editor.commit();
  }

  public String getPrefRefreshDate() {
    // Empty until a successful sync in SysSyncActivity stores a value.
    return preferences.getString(GBL_PREF_REFRESH_DATE, "");
  }

  public void setPrefRefreshDate(String data) {
    Editor editor = preferences.edit();
    // Stores whatever string the caller formats; SysSyncActivity passes
    // helper().currentDateTime().
    editor.putString(GBL_PREF_REFRESH_DATE, data);
    editor.commit();
  }

  public String getPrefToken() {
    // Like the other string getters, returns an empty string when the key has never been written.
    return preferences.getString(GBL_PREF_TOKEN, "");
  }

  public void setPrefToken(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_TOKEN, data);
    editor.commit();
  }

  public String getPrefUserToken() {
    return preferences.getString(GBL_PREF_USER_TOKEN, "");
  }

  public void setPrefUserToken(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_USER_TOKEN, data);
    editor.commit();
  }

  public String getPrefProjectId() {
    return preferences.getString(GBL_PREF_PROJECT_ID, "");
  }

  public void setPrefProjectId(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_PROJECT_ID, data);
    editor.commit();
  }

  public String getPrefCompanyId() {
    return preferences.getString(GBL_PREF_COMPANY_ID, "");
  }

  public void setPrefCompanyId(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_COMPANY_ID, data);
    editor.commit();
  }

  public String getPrefName() {
    return preferences.getString(GBL_PREF_NAME, "");
  }

  public void setPrefName(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_NAME, data);
    editor.commit();
  }

  public String getPrefRowId() {
    // SysSignatureActivity uses this value as the prefix of signature file names.
    return preferences.getString(GBL_PREF_ROW_ID, "");
  }

  public void setPrefRowId(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_ROW_ID, data);
    editor.commit();
  }

  public String getPrefUserId() {
    return preferences.getString(GBL_PREF_USER_ID, "");
  }

  public void setPrefUserId(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_USER_ID, data);
    editor.commit();
  }

  public String getPrefRoleId() {
    return preferences.getString(GBL_PREF_ROLE_ID, "");
  }

  /**
   * Follows the same one-key-per-commit pattern as the other setters, despite its parameter name.
   */
  public void setPrefRoleId(String user_role) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_ROLE_ID, user_role);
    editor.commit();
  }

  public String getPrefRoleName() {
    return preferences.getString(GBL_PREF_ROLE_NAME, "");
  }

  public void setPrefRoleName(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_ROLE_NAME, data);
    editor.commit();
  }

  public String getPrefAccessCode() {
    return preferences.getString(GBL_PREF_ACCESS_CODE, "");
  }

  public void setPrefAccessCode(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_ACCESS_CODE, data);
    editor.commit();
  }

  public String getPrefNotice() {
    // Reads the "EMP_NOTICE" key rather than a PREF_ one.
    return preferences.getString(GBL_PREF_NOTICE, "");
  }

  public void setPrefNotice(String data) {
    Editor editor = preferences.edit();
    editor.putString(GBL_PREF_NOTICE, data);
    // Each setter commits on its own, so two setters called in a row cost two disk writes.
    editor.commit();
  }
}
