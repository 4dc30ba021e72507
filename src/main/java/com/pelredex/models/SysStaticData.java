/*
 * Global app settings held in mutable static fields: server paths, storage folders, request codes
 * and table names.
 */
package com.pelredex.models;

import android.content.Context;

public class SysStaticData {

    /**
     * Null until some code assigns it, so readers must not assume it is set.
     */
    public static Context applicationContext = null;

    // secret key and server address
    public static String SECRET_KEY = "YOUR_SECRET_KEY";
    public static String PACKAGE_NAME = "com.example.reporter";
    public static String SERVER_URL = "https://reports.example/";
    /**
     * Built once during class initialization from SERVER_URL, so assigning SERVER_URL later leaves
     * BASE_URL and ASSET_URL unchanged.
     */
    public static String BASE_URL = SERVER_URL + "index.php/sysapi/";
    public static String ASSET_URL = SERVER_URL + "assets/uploaded/";
    /**
     * FOLDER_SAVE has no leading slash while FOLDER_PHOTO has one, so they join to a parent path
     * differently.
     */
    public static String FOLDER_SAVE = "Android/data/" + PACKAGE_NAME + "/";
    public static String FOLDER_PHOTO = "/Android/data/" + PACKAGE_NAME + "/files/Pictures/";
    public static String DEFAULT_FILENAME = "cpx_";

    // request codes for camera and gallery
    public static int REQUEST_CAMERA = 101;
    /**
     * Must stay distinct from REQUEST_CAMERA so a returned result can be told apart.
     */
    public static int REQUEST_GALLERY= 102;
    public static String GALLERY = "Gallery";
    public static String CAMERA = "Camera";

    public static int PERMISSION_ID = 44;

    // database table
    public static String TABLE_CUSTOMER = "CUSTOMER";
    public static String TABLE_PRODUCT = "PRODUCT";
    public static String TABLE_SALES = "SALES";
    public static String TABLE_DEPARTMENT = "DEPARTMENT";
    public static String TABLE_PARTS = "PARTS";
    public static String TABLE_STATUS = "STATUS";
    public static String TABLE_ENOTICE = "ENOTICE";
    public static String TABLE_ACTION = "ACTION_TABLE";

}
