/*
 * Keeps the app's local SQLite store: it creates the scratch table TBLTMP and tables named by
 * SysStaticData constants for customers, products, departments, sales, parts, statuses, notices
 * and actions. It loads them in bulk from model lists, saves single edited records, and reads rows
 * back as model objects or picker entries. Data methods get the helper's one cached connection
 * through getWritableDatabase, and every insert binds its values through bindValueToSqlStatement
 * inside a transaction. onCreate builds all tables on a new database and onUpgrade rebuilds them
 * empty, so stored rows do not survive a version change. Methods that take a condition paste it as
 * raw SQL after where, and an empty string selects every row.
 */
package com.pelredex.dataaccesses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import com.pelredex.activities.sysselectlist.SysSelectlist;
import com.pelredex.models.Action;
import com.pelredex.models.Customer;
import com.pelredex.models.Department;
import com.pelredex.models.Enotice;
import com.pelredex.models.Parts;
import com.pelredex.models.Product;
import com.pelredex.models.Sales;
import com.pelredex.models.Status;
import com.pelredex.models.SysSpinner;
import com.pelredex.models.SysStaticData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate the first time the database file is
 * opened and onUpgrade when DATABASE_VERSION is higher than the version stored in the file.
 */
public class LocalDataAccess extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "localdb";
    /**
     * Raising this number makes the framework call onUpgrade on an existing install, which drops
     * and recreates every table, so all local rows are lost.
     */
    public static final int DATABASE_VERSION = 3;
    /**
     * Built once when the class loads, from the external storage root plus two SysStaticData
     * constants and the database name. The constructor passes only DATABASE_NAME to the framework,
     * which puts the file in the app's own database folder, so this is not the path the helper
     * opens.
     */
    public static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/" + SysStaticData.FOLDER_SAVE + SysStaticData.DEFAULT_FILENAME + DATABASE_NAME;

    private Context DBContext;

    public LocalDataAccess(Context context)
    {
        // A null cursor factory selects the default cursor. Nothing is opened here; the file is
        // opened lazily on the first getWritableDatabase call, which is also when onCreate or
        // onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.DBContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // TBLTMP is created first, and startDatabase later empties it at each start. None of these
        // schemas references another table, so the order of the remaining calls does not change
        // the result.
        createTemp(db);

        createCustomer(db);
        createProduct(db);
        createDepartment(db);
        createSales(db);
        createParts(db);
        createStatus(db);
        createEnotice(db);

        createAction(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the sales table is dropped here, but onCreate then runs each create helper, and
        // each of them drops its table if it exists before creating it again. So any version
        // change leaves every table, not just sales, empty with the current schema.
        db.execSQL("DROP TABLE IF EXISTS "+SysStaticData.TABLE_SALES);
        onCreate(db);
    }

    /**
     * Returns the current local time with day first, then the abbreviated month name, the
     * four-digit year and 24-hour time. The month abbreviation follows the device's default
     * locale. Bulk inserts call this once per row, so rows in one batch can carry times a second
     * apart.
     */
    public String getDate(){
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * Turns a stored timestamp in yyyy-MM-dd HH:mm:ss form into the dd-MMM-yyyy HH:mm:ss form that
     * getDate writes, so values from both sources look alike. Trailing text after the seconds,
     * such as a fractional part, is ignored by parse. A string that does not parse is only
     * printed, which leaves newDate null for the second format call.
     */
    public String formatDateTime(String strCurrentDate){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = null;
        try {
            newDate = format.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A new formatter is needed because the output pattern differs: the day moves to the front
        // and the month number becomes its locale-dependent abbreviated name.
        format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        return format.format(newDate);

    }

    /**
     * The same conversion as formatDateTime for date-only text: yyyy-MM-dd in, dd-MMM-yyyy out,
     * with unparseable input handled the same way.
     */
    public String formatDate(String strCurrentDate){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        try {
            newDate = format.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        format = new SimpleDateFormat("dd-MMM-yyyy");
        return format.format(newDate);

    }

    /**
     * Empties the scratch table but keeps its schema. The existence check avoids the exception
     * delete throws on a missing table. The connection stays open for later calls.
     */
    public void startDatabase(){
        SQLiteDatabase db = this.getWritableDatabase();

        if(isTableExist(db, "TBLTMP"))
        {
            db.delete("TBLTMP",null, null);
        }
    }

    /**
     * Looks the name up in sqlite_master, which lists tables, indexes, views and triggers, so a
     * schema object of any kind with that name counts. The selected column only echoes the bound
     * name back; only the row count matters, and both placeholders get the same value. The cursor
     * is closed on both paths before returning.
     */
    public boolean isTableExist(SQLiteDatabase db, String tableName){
        // String.valueOf turns a null name into the text null, which then matches only an object
        // literally called that.
        String name = String.valueOf(tableName);
        Cursor c = db.rawQuery("select distinct ? from sqlite_master where name=?", new String[]{ name, name });
        if(c!=null){
            if(c.getCount()>0)
            {
                c.close();
                return true;
            }
            c.close();
        }
        return false;
    }

    /**
     * Deletes every row of the named table if it exists. The table and its autoincrement counter
     * stay, so new ids continue after the highest id used before.
     */
    public void clearTable(String tableName){
        SQLiteDatabase db = this.getWritableDatabase();

        if(isTableExist(db, tableName))
        {
            db.delete(tableName,null, null);
        }
    }

    /**
     * Removes the rows matching a raw SQL condition that takes no arguments; a null condition
     * removes every row, and the table itself stays. There is no existence check here, unlike
     * clearTable, so a missing table makes delete throw.
     */
    public void deleteTable(String tableName,String where){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, where, null);
    }

    /**
     * Builds spinner entries from any table that has row_id and name columns; table_name is pasted
     * into the SQL as it is. The list always starts with a blank entry whose row id is 0, so a
     * table with two rows gives three entries and the first real row is at position 1.
     */
    public List<SysSpinner> getSpinner(String table_name){
        SysSpinner data;
        List<SysSpinner> list = new ArrayList<SysSpinner>();

        // distinct drops repeated row_id and name pairs, which the bulk inserts can create because
        // they append rows, and order by name sorts only the real entries since the blank one is
        // added before the query results.
        String qry = "select distinct row_id, name from " + table_name + " order by name";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        data = new SysSpinner();
        data.setRowId(0);
        data.setName("");
        list.add(data);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSpinner();
                // getInt reads the varchar row_id as a number, so this method expects ids stored
                // as numeric text.
                data.setRowId(cursor.getInt(0));
                data.setName(cursor.getString(1));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // This closes the helper's shared connection; the next getWritableDatabase call from any
        // method opens it again.
        database.close();
        return list;
    }

    /**
     * Binds one value at a 1-based placeholder index. A null value always binds SQL NULL, whatever
     * the action. Otherwise the action picks the bind call and the value is cast to match: INTEGER
     * accepts an Integer or a Long, DOUBLE a Double and STRING a String, and any other type makes
     * the cast throw ClassCastException. Every call in this class uses STRING.
     */
    private void bindValueToSqlStatement(SQLiteStatement sqLiteStatement,
                                         BindAction bindAction,
                                         int bindArgIndex, Object value) {
        if (value != null) {
            switch (bindAction) {
                case INTEGER:
                    // An Integer is widened to long for bindLong; any other value is cast to Long.
                    if (value instanceof Integer) {
                        sqLiteStatement.bindLong(bindArgIndex, (Integer) value);
                    }
                    else {
                        sqLiteStatement.bindLong(bindArgIndex, (Long) value);
                    }
                    break;
                case DOUBLE:
                    sqLiteStatement.bindDouble(bindArgIndex, (Double) value);
                    break;
                case STRING:
                    sqLiteStatement.bindString(bindArgIndex, (String) value);
                    break;
                default:
                    break;
            }
        }
        else {
            sqLiteStatement.bindNull(bindArgIndex);
        }
    }

    /**
     * Tells bindValueToSqlStatement which SQLiteStatement bind call to use for a value.
     */
    enum BindAction {
        INTEGER, DOUBLE, STRING
    }

    private void createTemp(SQLiteDatabase db){
        String qry;

        // TBLTMP holds a row_id and a name, the two columns getSpinner reads from a table.
        qry = "create table TBLTMP (id integer primary key autoincrement, row_id varchar, name varchar)";

        // Each create helper follows this pattern: an existing table is dropped and built again,
        // so the table always ends up empty with the current schema. The drop branch is what runs
        // when onUpgrade calls onCreate over tables that already exist.
        if (!this.isTableExist(db, "TBLTMP")) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists 'TBLTMP'");
            db.execSQL(qry);
        }
    }

    /**
     * Every column except id is varchar, qty and amount included, so numbers go in and come out as
     * text, and any arithmetic on them happens outside SQL. Only id is unique; row_code has no
     * constraint, so only the check in insertListSales keeps downloaded rows from repeating.
     */
    private void createSales(SQLiteDatabase db){
        String qry;
        //sales
        qry = "create table " + SysStaticData.TABLE_SALES + " (id integer primary key autoincrement, row_id varchar, row_code varchar, " +
                "action_data varchar, trans_date varchar, title varchar, " +
                "customer_id varchar, customer_id_txt varchar, department_id varchar, department_id_txt varchar, " +
                "product_id varchar, product_id_txt varchar, serial_number varchar, photo_product varchar, path_photo_product varchar, " +
                "qty varchar, amount varchar, parts_id varchar, parts_id_txt varchar, status_id varchar, status_id_txt varchar, action_id varchar, action_id_txt varchar, " +
                "remark varchar, customfield_1 varchar, customfield_2 varchar, customfield_3 varchar, " +
                "customfield_4 varchar, sign_customer varchar, path_sign_customer varchar, " +
                "status_sync varchar, created_date varchar, photo_product2 varchar, path_photo_product2 varchar, " +
                "photo_product3 varchar, path_photo_product3 varchar, photo_product4 varchar, " +
                "path_photo_product4 varchar, photo_product5 varchar, path_photo_product5 varchar) ";

        if (!this.isTableExist(db, SysStaticData.TABLE_SALES)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '" + SysStaticData.TABLE_SALES + "'");
            db.execSQL(qry);
        }
    }

    /**
     * Stores a batch of sales in one transaction and skips any entry whose row_code is already in
     * the table, so sending the same list twice adds nothing the second time. Each stored row gets
     * action_data set to the fixed text update and created_date set to the current time, whatever
     * the incoming object holds. A null list does nothing; an empty list opens and commits an
     * empty transaction.
     */
    public void insertListSales(List<Sales> dataList){
        if (dataList != null) { // start insert sales
            SQLiteDatabase db = this.getWritableDatabase();

            // INSERT OR REPLACE only replaces a row on a unique conflict. id is the only unique
            // column and it is not bound here, so each execute adds a new row. The 39 placeholders
            // follow the column list in order, and the bind indexes below must match that order
            // one to one.
            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_SALES +
                    " (row_id, row_code, action_data, status_sync, created_date, trans_date, title, " +
                    "customer_id, customer_id_txt, department_id, department_id_txt, product_id, product_id_txt, " +
                    "serial_number, photo_product, path_photo_product, qty, amount, " +
                    "parts_id, parts_id_txt, status_id, status_id_txt, action_id, action_id_txt, " +
                    "remark, customfield_1, customfield_2, " +
                    "customfield_3, customfield_4, sign_customer, path_sign_customer, photo_product2, path_photo_product2, " +
                    "photo_product3, path_photo_product3, photo_product4, path_photo_product4, photo_product5, path_photo_product5) " +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // Compiled once and reused for every row of the batch; only the bindings change
            // between rows.
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Sales data : dataList) {
                // getSalesNotExists gets the same cached connection and does not close it, so the
                // check runs inside this transaction and sees rows inserted earlier in the batch.
                // When two entries in one list share a row_code, only the first is stored.
                if(getSalesNotExists(data.getRowCode())) {
                    bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                    bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getRowCode());
                    // Downloaded rows are always marked update here, while saveSales stores the
                    // object's own action data.
                    bindValueToSqlStatement(insert, BindAction.STRING, 3, "update"); //update
                    bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getStatusSync());
                    // created_date records when the row was written on the device, in getDate's
                    // format, not any time carried by the record.
                    bindValueToSqlStatement(insert, BindAction.STRING, 5, getDate());
                    bindValueToSqlStatement(insert, BindAction.STRING, 6, data.getTransDate());
                    bindValueToSqlStatement(insert, BindAction.STRING, 7, data.getTitle());

                    bindValueToSqlStatement(insert, BindAction.STRING, 8, data.getCustomerId());
                    bindValueToSqlStatement(insert, BindAction.STRING, 9, data.getCustomerIdTxt());
                    bindValueToSqlStatement(insert, BindAction.STRING, 10, data.getDepartmentId());
                    bindValueToSqlStatement(insert, BindAction.STRING, 11, data.getDepartmentIdTxt());
                    bindValueToSqlStatement(insert, BindAction.STRING, 12, data.getProductId());
                    bindValueToSqlStatement(insert, BindAction.STRING, 13, data.getProductIdTxt());
                    bindValueToSqlStatement(insert, BindAction.STRING, 14, data.getSerialNumber());
                    bindValueToSqlStatement(insert, BindAction.STRING, 15, data.getPhotoProduct());
                    bindValueToSqlStatement(insert, BindAction.STRING, 16, data.getPathPhotoProduct());
                    bindValueToSqlStatement(insert, BindAction.STRING, 17, data.getQty());
                    bindValueToSqlStatement(insert, BindAction.STRING, 18, data.getAmount());
                    bindValueToSqlStatement(insert, BindAction.STRING, 19, data.getPartsId());
                    bindValueToSqlStatement(insert, BindAction.STRING, 20, data.getPartsIdTxt());
                    bindValueToSqlStatement(insert, BindAction.STRING, 21, data.getStatusId());
                    bindValueToSqlStatement(insert, BindAction.STRING, 22, data.getStatusIdTxt());
                    bindValueToSqlStatement(insert, BindAction.STRING, 23, data.getAction_id());
                    bindValueToSqlStatement(insert, BindAction.STRING, 24, data.getActionIdTxt());
                    bindValueToSqlStatement(insert, BindAction.STRING, 25, data.getRemark());
                    bindValueToSqlStatement(insert, BindAction.STRING, 26, data.getCustomfield_1());
                    bindValueToSqlStatement(insert, BindAction.STRING, 27, data.getCustomfield_2());
                    bindValueToSqlStatement(insert, BindAction.STRING, 28, data.getCustomfield_3());
                    bindValueToSqlStatement(insert, BindAction.STRING, 29, data.getCustomfield_4());
                    bindValueToSqlStatement(insert, BindAction.STRING, 30, data.getCustomerSignature());
                    bindValueToSqlStatement(insert, BindAction.STRING, 31, data.getPathCustomerSignature());
                    bindValueToSqlStatement(insert, BindAction.STRING, 32, data.getPhoto_product_2());
                    bindValueToSqlStatement(insert, BindAction.STRING, 33, data.getPath_photo_product_2());
                    bindValueToSqlStatement(insert, BindAction.STRING, 34, data.getPhoto_product_3());
                    bindValueToSqlStatement(insert, BindAction.STRING, 35, data.getPath_photo_product_3());
                    bindValueToSqlStatement(insert, BindAction.STRING, 36, data.getPhoto_product_4());
                    bindValueToSqlStatement(insert, BindAction.STRING, 37, data.getPath_photo_product_4());
                    bindValueToSqlStatement(insert, BindAction.STRING, 38, data.getPhoto_product_5());
                    bindValueToSqlStatement(insert, BindAction.STRING, 39, data.getPath_photo_product_5());

                    // execute runs the insert with the current bindings, and clearBindings then
                    // resets every placeholder to NULL so nothing carries over into the next row.
                    insert.execute();
                    insert.clearBindings();
                }
            }

            // endTransaction commits only because setTransactionSuccessful came first. The
            // statement is closed after the transaction ends, once the whole batch has used it.
            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if sales
    }

    /**
     * Writes one sale. A state of add inserts a new row; any other state updates the row whose
     * local id equals getId. The state must not be null, since equals is called on it. A null
     * record does nothing.
     */
    public void saveSales(Sales data){
        if (data != null) { // start insert sales
            SQLiteDatabase db = this.getWritableDatabase();

            if(data.getState().equals("add")) {

                String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_SALES +
                        " (row_id, row_code, action_data, status_sync, created_date, trans_date, title, " +
                        "customer_id, customer_id_txt, department_id, department_id_txt, product_id, product_id_txt, " +
                        "serial_number, photo_product, path_photo_product, qty, amount, " +
                        "parts_id, parts_id_txt, status_id, status_id_txt, action_id, action_id_txt, " +
                        "remark, customfield_1, customfield_2, " +
                        "customfield_3, customfield_4, sign_customer, path_sign_customer, " +
                        "photo_product2, path_photo_product2, photo_product3, path_photo_product3, photo_product4, "+
                        "path_photo_product4, photo_product5, path_photo_product5) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                // Same column order and bind indexes as insertListSales, but action_data comes
                // from the object and there is no row_code check, so saving one record twice with
                // state add stores two rows.
                SQLiteStatement insert = db.compileStatement(sql);

                // A one-row transaction; the insert is committed at endTransaction, after
                // setTransactionSuccessful.
                db.beginTransaction();

                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getRowCode());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, data.getActionData());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 5, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 6, data.getTransDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 7, data.getTitle());

                bindValueToSqlStatement(insert, BindAction.STRING, 8, data.getCustomerId());
                bindValueToSqlStatement(insert, BindAction.STRING, 9, data.getCustomerIdTxt());
                bindValueToSqlStatement(insert, BindAction.STRING, 10, data.getDepartmentId());
                bindValueToSqlStatement(insert, BindAction.STRING, 11, data.getDepartmentIdTxt());
                bindValueToSqlStatement(insert, BindAction.STRING, 12, data.getProductId());
                bindValueToSqlStatement(insert, BindAction.STRING, 13, data.getProductIdTxt());
                bindValueToSqlStatement(insert, BindAction.STRING, 14, data.getSerialNumber());
                bindValueToSqlStatement(insert, BindAction.STRING, 15, data.getPhotoProduct());
                bindValueToSqlStatement(insert, BindAction.STRING, 16, data.getPathPhotoProduct());
                bindValueToSqlStatement(insert, BindAction.STRING, 17, data.getQty());
                bindValueToSqlStatement(insert, BindAction.STRING, 18, data.getAmount());
                bindValueToSqlStatement(insert, BindAction.STRING, 19, data.getPartsId());
                bindValueToSqlStatement(insert, BindAction.STRING, 20, data.getPartsIdTxt());
                bindValueToSqlStatement(insert, BindAction.STRING, 21, data.getStatusId());
                bindValueToSqlStatement(insert, BindAction.STRING, 22, data.getStatusIdTxt());
                bindValueToSqlStatement(insert, BindAction.STRING, 23, data.getActionId());
                bindValueToSqlStatement(insert, BindAction.STRING, 24, data.getActionIdTxt());
                bindValueToSqlStatement(insert, BindAction.STRING, 25, data.getRemark());
                bindValueToSqlStatement(insert, BindAction.STRING, 26, data.getCustomfield_1());
                bindValueToSqlStatement(insert, BindAction.STRING, 27, data.getCustomfield_2());
                bindValueToSqlStatement(insert, BindAction.STRING, 28, data.getCustomfield_3());
                bindValueToSqlStatement(insert, BindAction.STRING, 29, data.getCustomfield_4());
                bindValueToSqlStatement(insert, BindAction.STRING, 30, data.getCustomerSignature());
                bindValueToSqlStatement(insert, BindAction.STRING, 31, data.getPathCustomerSignature());
                bindValueToSqlStatement(insert, BindAction.STRING, 32, data.getPhoto_product_2());
                bindValueToSqlStatement(insert, BindAction.STRING, 33, data.getPath_photo_product_2());
                bindValueToSqlStatement(insert, BindAction.STRING, 34, data.getPhoto_product_3());
                bindValueToSqlStatement(insert, BindAction.STRING, 35, data.getPath_photo_product_3());
                bindValueToSqlStatement(insert, BindAction.STRING, 36, data.getPhoto_product_4());
                bindValueToSqlStatement(insert, BindAction.STRING, 37, data.getPath_photo_product_4());
                bindValueToSqlStatement(insert, BindAction.STRING, 38, data.getPhoto_product_5());
                bindValueToSqlStatement(insert, BindAction.STRING, 39, data.getPath_photo_product_5());

                insert.execute();
                insert.clearBindings();

                db.setTransactionSuccessful();
                db.endTransaction();
                insert.close();
            }else{
                // Only the keys put below are written, and a getter that returns null sets its
                // column to NULL rather than leaving it as it was.
                ContentValues values = new ContentValues();

                values.put("row_id",data.getRowId());
                values.put("row_code",data.getRowCode());
                values.put("action_data",data.getActionData());
                values.put("status_sync",data.getStatusSync());
                values.put("trans_date",data.getTransDate());
                values.put("title",data.getTitle());

                values.put("customer_id",data.getCustomerId());
                values.put("customer_id_txt",data.getCustomerIdTxt());
                values.put("department_id",data.getDepartmentId());
                values.put("department_id_txt",data.getDepartmentIdTxt());
                values.put("product_id",data.getProductId());
                values.put("product_id_txt",data.getProductIdTxt());
                values.put("serial_number",data.getSerialNumber());
                values.put("photo_product",data.getPhotoProduct());
                values.put("path_photo_product",data.getPathPhotoProduct());
                values.put("qty",data.getQty());
                values.put("amount",data.getAmount());
                values.put("parts_id",data.getPartsId());
                values.put("parts_id_txt",data.getPartsIdTxt());
                values.put("status_id",data.getStatusId());
                values.put("status_id_txt",data.getStatusIdTxt());
                values.put("action_id",data.getActionId());
                values.put("action_id_txt",data.getActionIdTxt());
                values.put("remark",data.getRemark());
                values.put("customfield_1",data.getCustomfield_1());
                values.put("customfield_2",data.getCustomfield_2());
                values.put("customfield_3",data.getCustomfield_3());
                values.put("customfield_4",data.getCustomfield_4());
                values.put("sign_customer",data.getCustomerSignature());
                values.put("path_sign_customer",data.getPathCustomerSignature());
                values.put("photo_product2",data.getPhoto_product_2());
                values.put("path_photo_product2",data.getPath_photo_product_2());
                values.put("photo_product3",data.getPhoto_product_3());
                values.put("path_photo_product3",data.getPath_photo_product_3());
                values.put("photo_product4",data.getPhoto_product_4());
                values.put("path_photo_product4",data.getPath_photo_product_4());
                values.put("photo_product5",data.getPhoto_product_5());
                values.put("path_photo_product5",data.getPath_photo_product_5());

                // The update matches on the local autoincrement id, not row_id or row_code. Only
                // the columns put above change. created_date keeps its stored value.
                db.update(SysStaticData.TABLE_SALES, values, "id=?", new String[]{ data.getId() });
            }

        } //end if sales
    }

    /**
     * Returns the sales matching an optional raw SQL condition, newest local id first, with every
     * column copied into a new Sales. The condition is pasted after where, so it must be valid SQL
     * with any text values quoted by the caller. An empty string means no filter, and a null
     * condition throws on equals.
     */
    public List<Sales> getListSales(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        Sales data;
        List<Sales> list = new ArrayList<Sales>();

        // The select lists the columns in the same order as the insert, with id added at position
        // 0. So cursor position k holds the column that insertListSales binds at index k; for
        // example position 39 is path_photo_product5 in both.
        String qry = "select id, row_id, row_code, action_data, status_sync, created_date, "+
                "trans_date, title, customer_id, customer_id_txt, department_id, department_id_txt, product_id, product_id_txt, "+
                "serial_number, photo_product, path_photo_product, qty, amount, "+
                "parts_id, parts_id_txt, status_id, status_id_txt, action_id, action_id_txt, "+
                "remark, customfield_1, customfield_2, "+
                "customfield_3, customfield_4, sign_customer, path_sign_customer,"+
                "photo_product2, path_photo_product2, photo_product3, path_photo_product3, photo_product4, "+
                "path_photo_product4, photo_product5, path_photo_product5" +
                " from " + SysStaticData.TABLE_SALES + " " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new Sales();
                data.setId(cursor.getString(0));
                data.setRowId(cursor.getString(1));
                data.setRowCode(cursor.getString(2));
                data.setActionData(cursor.getString(3));
                data.setStatusSync(cursor.getString(4));
                data.setCreatedDate(cursor.getString(5));
                data.setTransDate(cursor.getString(6));
                data.setTitle(cursor.getString(7));
                data.setCustomerId(cursor.getString(8));
                data.setCustomerIdTxt(cursor.getString(9));
                data.setDepartmentId(cursor.getString(10));
                data.setDepartmentIdTxt(cursor.getString(11));
                data.setProductId(cursor.getString(12));
                data.setProductIdTxt(cursor.getString(13));
                data.setSerialNumber(cursor.getString(14));
                data.setPhotoProduct(cursor.getString(15));
                data.setPathPhotoProduct(cursor.getString(16));
                data.setQty(cursor.getString(17));
                data.setAmount(cursor.getString(18));
                data.setPartsId(cursor.getString(19));
                data.setPartsIdTxt(cursor.getString(20));
                data.setStatusId(cursor.getString(21));
                data.setStatusIdTxt(cursor.getString(22));
                data.setActionId(cursor.getString(23));
                data.setActionIdTxt(cursor.getString(24));
                data.setRemark(cursor.getString(25));
                data.setCustomfield_1(cursor.getString(26));
                data.setCustomfield_2(cursor.getString(27));
                data.setCustomfield_3(cursor.getString(28));
                data.setCustomfield_4(cursor.getString(29));
                data.setCustomerSignature(cursor.getString(30));
                data.setPathCustomerSignature(cursor.getString(31));
                data.setPhoto_product_2(cursor.getString(32));
                data.setPath_photo_product_2(cursor.getString(33));
                data.setPhoto_product_3(cursor.getString(34));
                data.setPath_photo_product_3(cursor.getString(35));
                data.setPhoto_product_4(cursor.getString(36));
                data.setPath_photo_product_4(cursor.getString(37));
                data.setPhoto_product_5(cursor.getString(38));
                data.setPath_photo_product_5(cursor.getString(39));

                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here closes the shared connection, which the next call to getWritableDatabase
        // reopens.
        database.close();
        return list;
    }

    /**
     * Loads one sale by local id but selects only 20 columns: department, parts, status, action,
     * the custom fields and the extra photos are not read, so those fields keep what a new Sales
     * holds. When no row matches, the empty Sales is returned, not null.
     */
    public Sales getRowSales(String id){
        Sales data = new Sales();
        String qry = "select id, row_id, row_code, action_data, status_sync, created_date, "+
                "trans_date, title, customer_id, customer_id_txt, product_id, product_id_txt, "+
                "serial_number, photo_product, path_photo_product, qty, amount, "+
                "remark, sign_customer, path_sign_customer from "+
                SysStaticData.TABLE_SALES +" where id = ?";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, new String[]{ String.valueOf(id) });

        // id is the primary key, so this loop runs at most once, filling the one object made
        // above.
        if (cursor.moveToFirst()) {
            do {
                data.setId(cursor.getString(0));
                data.setRowId(cursor.getString(1));
                data.setRowCode(cursor.getString(2));
                data.setActionData(cursor.getString(3));
                data.setStatusSync(cursor.getString(4));
                data.setCreatedDate(cursor.getString(5));
                data.setTransDate(cursor.getString(6));
                data.setTitle(cursor.getString(7));
                data.setCustomerId(cursor.getString(8));
                data.setCustomerIdTxt(cursor.getString(9));
                data.setProductId(cursor.getString(10));
                data.setProductIdTxt(cursor.getString(11));
                data.setSerialNumber(cursor.getString(12));
                data.setPhotoProduct(cursor.getString(13));
                data.setPathPhotoProduct(cursor.getString(14));
                data.setQty(cursor.getString(15));
                data.setAmount(cursor.getString(16));
                data.setRemark(cursor.getString(17));
                data.setCustomerSignature(cursor.getString(18));
                data.setPathCustomerSignature(cursor.getString(19));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return data;
    }

    /**
     * Picker rows for sales: rowId from row_id, name from row_code and txt from action_data. The
     * condition follows the same raw SQL rule as getListSales, and rows come newest id first.
     */
    public List<SysSelectlist> getSelectListSales(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        SysSelectlist data;
        List<SysSelectlist> list = new ArrayList<SysSelectlist>();

        String qry = "select row_id, row_code, action_data from "+ SysStaticData.TABLE_SALES +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSelectlist();
                data.setRowId(cursor.getString(0));
                data.setName(cursor.getString(1));
                data.setTxt(cursor.getString(2));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Returns true when no sales row has this row_code. A null code becomes the text null through
     * String.valueOf and is looked up as that literal.
     */
    public boolean getSalesNotExists(String row_code){
        boolean ret = true;
        String qry = "select row_code from "+SysStaticData.TABLE_SALES+" where row_code = ?";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, new String[]{ String.valueOf(row_code) });
        if (cursor.moveToFirst()) {
            ret = false;
        }
        // The connection is left open because insertListSales calls this inside its transaction;
        // closing it would close the connection that transaction is running on.
        cursor.close();
        return ret;
    }
    //sales

    /*
       ------ start: customer ------
    */
    private void createCustomer(SQLiteDatabase db){
        // Customers keep the server key in row_id and the display name in name; an existing table
        // is dropped first, as in every create helper.
        String qry;

        qry = "create table "+SysStaticData.TABLE_CUSTOMER+" (id integer primary key autoincrement, row_id varchar, name varchar, "+
                "status_sync varchar, created_date varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_CUSTOMER)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '"+SysStaticData.TABLE_CUSTOMER+"'");
            db.execSQL(qry);
        }

    }

    /**
     * Appends every customer in one transaction with created_date set to the current time. There
     * is no existence check, and the only unique column, id, is not bound, so each repeat of the
     * same list adds duplicate rows unless the table is emptied beforehand.
     */
    public void insertListCustomer(List<Customer> dataList){

        if (dataList != null) { // start insert customer
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_CUSTOMER + " (row_id, status_sync, created_date, " +
                    "name) VALUES (?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Customer data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getCustomer());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if customer
    }

    /**
     * Same add-or-update split as saveSales: add inserts a row stamped with the current time, and
     * any other state changes only status_sync and name of the row whose local id is getId, so
     * row_id and created_date keep their stored values.
     */
    public void saveCustomer(Customer data){
        if (data != null) { // start insert customer
            SQLiteDatabase db = this.getWritableDatabase();

            if(data.getState().equals("add")) {

                String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_CUSTOMER + " (row_id, status_sync, created_date, " +
                        "name) VALUES (?,?,?,?)";
                SQLiteStatement insert = db.compileStatement(sql);

                db.beginTransaction();

                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getCustomer());

                insert.execute();
                insert.clearBindings();

                db.setTransactionSuccessful();
                db.endTransaction();
                insert.close();
            }else{
                ContentValues values = new ContentValues();
                values.put("status_sync",data.getStatusSync());
                values.put("name",data.getCustomer());

                db.update(SysStaticData.TABLE_CUSTOMER, values, "id=?", new String[]{ data.getId() });
            }

        } //end if customer
    }

    /**
     * Returns customers matching an optional raw SQL condition, newest local id first, with all
     * five columns copied. An empty condition means no filter.
     */
    public List<Customer> getListCustomer(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        Customer data;
        List<Customer> list = new ArrayList<Customer>();

        String qry = "select id, row_id, status_sync, created_date, name from "+ SysStaticData.TABLE_CUSTOMER +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new Customer();
                data.setId(cursor.getString(0));
                data.setRowId(cursor.getString(1));
                data.setStatusSync(cursor.getString(2));
                data.setCreatedDate(cursor.getString(3));
                data.setCustomer(cursor.getString(4));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }
    /**
     * Customers as picker rows: row id and name.
     */
    public List<SysSelectlist> getSelectListCustomer(){
        SysSelectlist data;
        List<SysSelectlist> list = new ArrayList<SysSelectlist>();

        // No filter is taken here, and txt is left unset on each row.
        String qry = "select row_id, name from "+ SysStaticData.TABLE_CUSTOMER +" order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSelectlist();
                data.setRowId(cursor.getString(0));
                data.setName(cursor.getString(1));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Reads notices matching an optional raw SQL condition, newest first. The query selects id at
     * position 0, but copying starts at position 1, so the returned Enotice objects carry no local
     * id; row_code comes from position 4.
     */
    public List<Enotice> getListENotice(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        Enotice data;
        List<Enotice> list = new ArrayList<Enotice>();

        String qry = "select id, row_id, enotice, subject, row_code from "+ SysStaticData.TABLE_ENOTICE +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new Enotice();
                data.setRowId(cursor.getString(1));
                data.setEnotice(cursor.getString(2));
                data.setSubject(cursor.getString(3));
                data.setRowCode(cursor.getString(4));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Loads one customer by local id. An id that matches nothing returns an empty Customer, never
     * null.
     */
    public Customer getRowCustomer(String id){
        Customer data = new Customer();
        String qry = "select id, row_id, status_sync, created_date, name from "+SysStaticData.TABLE_CUSTOMER+" where id = ?";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, new String[]{ String.valueOf(id) });
        if (cursor.moveToFirst()) {
            do {
                data.setId(cursor.getString(0));
                data.setRowId(cursor.getString(1));
                data.setStatusSync(cursor.getString(2));
                data.setCreatedDate(cursor.getString(3));
                data.setCustomer(cursor.getString(4));

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return data;
    }

    /**
     * Returns true when no customer has this row_id. Like getSalesNotExists it leaves the shared
     * connection open, and a null key is looked up as the text null.
     */
    public boolean getCustomerNotExists(String row_id){
        boolean ret = true;
        String qry = "select row_id from "+SysStaticData.TABLE_CUSTOMER+" where row_id = ?";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, new String[]{ String.valueOf(row_id) });
        if (cursor.moveToFirst()) {
            ret = false;
        }
        cursor.close();
        return ret;
    }
    /*
       ------ end: customer ------
    */

    /*
       ------ start: product ------
    */
    private void createProduct(SQLiteDatabase db){
        // Products add a price column to the usual columns, stored as text like every other value.
        String qry;

        qry = "create table "+SysStaticData.TABLE_PRODUCT+" (id integer primary key autoincrement, row_id varchar, name varchar, price varchar, "+
                "status_sync varchar, created_date varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_PRODUCT)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '"+SysStaticData.TABLE_PRODUCT+"'");
            db.execSQL(qry);
        }

    }

    /**
     * The action table has no status_sync column. insertListActions fills only row_id and name, so
     * created_date stays NULL for those rows.
     */
    private void createAction(SQLiteDatabase db){
        String qry;

        qry = "create table "+SysStaticData.TABLE_ACTION+" (id integer primary key autoincrement, row_id varchar, name varchar, created_date varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_ACTION)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '" + SysStaticData.TABLE_ACTION + "'");
            db.execSQL(qry);
        }
    }

    /**
     * Departments carry a company_id column beside the usual row_id, name, status_sync and
     * created_date.
     */
    private void createDepartment(SQLiteDatabase db){
        String qry;

        qry = "create table "+SysStaticData.TABLE_DEPARTMENT+" (id integer primary key autoincrement, row_id varchar, name varchar, "+
                "status_sync varchar, created_date varchar, company_id varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_DEPARTMENT)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '" + SysStaticData.TABLE_DEPARTMENT + "'");
            db.execSQL(qry);
        }

    }

    /**
     * Parts use the same shape as products: row_id, name and a text price.
     */
    private void createParts(SQLiteDatabase db){
        String qry;

        qry = "create table "+SysStaticData.TABLE_PARTS+" (id integer primary key autoincrement, row_id varchar, name varchar, price varchar, "+
                "status_sync varchar, created_date varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_PARTS)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '" + SysStaticData.TABLE_PARTS + "'");
            db.execSQL(qry);
        }
    }

    /**
     * Statuses keep only a row_id, a name and the sync and creation columns.
     */
    private void createStatus(SQLiteDatabase db){
        String qry;

        qry = "create table "+SysStaticData.TABLE_STATUS+" (id integer primary key autoincrement, row_id varchar, name varchar, "+
                "status_sync varchar, created_date varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_STATUS)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '" + SysStaticData.TABLE_STATUS + "'");
            db.execSQL(qry);
        }
    }

    /**
     * Notices store enotice and subject text and a row_code, with no status_sync.
     * insertListEnotice does not bind created_date, so it stays NULL.
     */
    private void createEnotice(SQLiteDatabase db){
        String qry;

        qry = "create table "+SysStaticData.TABLE_ENOTICE+" (id integer primary key autoincrement, row_id varchar, enotice varchar, "+
                "subject varchar, row_code varchar, created_date varchar)";

        if (!this.isTableExist(db, SysStaticData.TABLE_ENOTICE)) {
            db.execSQL(qry);
        } else {
            db.execSQL("drop table if exists '" + SysStaticData.TABLE_ENOTICE + "'");
            db.execSQL(qry);
        }
    }

    /**
     * Appends every product in one transaction with created_date set to the current time. There is
     * no duplicate check, so a repeated list adds new rows each time.
     */
    public void insertListProduct(List<Product> dataList){

        if (dataList != null) { // start insert product
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_PRODUCT + " (row_id, status_sync, created_date, " +
                    "name, price) VALUES (?,?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Product data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getProduct());
                bindValueToSqlStatement(insert, BindAction.STRING, 5, data.getPrice());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if product
    }

    /**
     * Appends every part in one transaction, stamped with the current time, with no duplicate
     * check; the name column gets getParts and price gets getPrice.
     */
    public void insertListParts(List<Parts> dataList){

        if (dataList != null) { // start insert parts
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_PARTS + " (row_id, status_sync, created_date, " +
                    "name, price) VALUES (?,?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Parts data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getParts());
                bindValueToSqlStatement(insert, BindAction.STRING, 5, data.getPrice());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if parts
    }

    /**
     * Appends every status in one transaction, stamped with the current time; the name column is
     * filled from getStatus_text.
     */
    public void insertListStatus(List<Status> dataList){

        if (dataList != null) { // start insert status
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_STATUS + " (row_id, status_sync, created_date, " +
                    "name) VALUES (?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Status data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getStatus_text());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if status
    }

    /**
     * Appends every notice in one transaction. Only row_id, enotice, subject and row_code are
     * bound, so created_date stays NULL.
     */
    public void insertListEnotice(List<Enotice> dataList){

        if (dataList != null) { // start insert enotice
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_ENOTICE + " (row_id, enotice, " +
                    "subject, row_code) VALUES (?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Enotice data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getEnotice());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, data.getSubject());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getRowCode());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if enotice
    }


    /**
     * Appends every action in one transaction with only row_id and name; there is no created_date
     * value and no duplicate check.
     */
    public void insertListActions(List<Action> dataList){

        if (dataList != null) { // start insert action
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_ACTION + " (row_id, name) VALUES (?,?)";

            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Action data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getAction());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if action
    }

    /**
     * Same add-or-update split as saveSales: add inserts a row stamped with the current time, and
     * any other state updates status_sync, name and price of the row whose local id is getId. The
     * state must not be null.
     */
    public void saveProduct(Product data){
        if (data != null) { // start insert product
            SQLiteDatabase db = this.getWritableDatabase();

            if(data.getState().equals("add")) {

                String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_PRODUCT + " (row_id, status_sync, created_date, " +
                        "name, price) VALUES (?,?,?,?,?)";
                SQLiteStatement insert = db.compileStatement(sql);

                db.beginTransaction();

                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getProduct());
                bindValueToSqlStatement(insert, BindAction.STRING, 5, data.getPrice());

                insert.execute();
                insert.clearBindings();

                db.setTransactionSuccessful();
                db.endTransaction();
                insert.close();
            }else{
                ContentValues values = new ContentValues();
                values.put("status_sync",data.getStatusSync());
                values.put("name",data.getProduct());
                values.put("price",data.getPrice());

                db.update(SysStaticData.TABLE_PRODUCT, values, "id=?", new String[]{ data.getId() });
            }

        } //end if product
    }

    /**
     * Returns products matching an optional raw SQL condition, newest local id first, with all six
     * columns copied.
     */
    public List<Product> getListProduct(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        Product data;
        List<Product> list = new ArrayList<Product>();

        String qry = "select id, row_id, status_sync, created_date, name, price from "+ SysStaticData.TABLE_PRODUCT +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new Product();
                data.setId(cursor.getString(0));
                data.setRowId(cursor.getString(1));
                data.setStatusSync(cursor.getString(2));
                data.setCreatedDate(cursor.getString(3));
                data.setProduct(cursor.getString(4));
                data.setPrice(cursor.getString(5));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Loads one product by local id; an unmatched id returns an empty Product, never null.
     */
    public Product getRowProduct(String id){
        Product data = new Product();
        String qry = "select id, row_id, status_sync, created_date, name, price from "+ SysStaticData.TABLE_PRODUCT +" where id = ?";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, new String[]{ String.valueOf(id) });
        if (cursor.moveToFirst()) {
            do {
                data.setId(cursor.getString(0));
                data.setRowId(cursor.getString(1));
                data.setStatusSync(cursor.getString(2));
                data.setCreatedDate(cursor.getString(3));
                data.setProduct(cursor.getString(4));
                data.setPrice(cursor.getString(5));

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return data;
    }

    /**
     * Picker rows for products: rowId from row_id, name from name and txt from price, newest
     * first, with the same raw condition rule.
     */
    public List<SysSelectlist> getSelectListProduct(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        SysSelectlist data;
        List<SysSelectlist> list = new ArrayList<SysSelectlist>();

        String qry = "select row_id, name, price from "+ SysStaticData.TABLE_PRODUCT +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSelectlist();
                data.setRowId(cursor.getString(0));
                data.setName(cursor.getString(1));
                data.setTxt(cursor.getString(2));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Picker rows for departments with the same raw condition rule, newest local id first.
     */
    public List<SysSelectlist> getSelectListDepartment(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        SysSelectlist data;
        List<SysSelectlist> list = new ArrayList<SysSelectlist>();

        String qry = "select row_id, name, company_id from "+ SysStaticData.TABLE_DEPARTMENT +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSelectlist();
                data.setRowId(cursor.getString(0));
                data.setName(cursor.getString(1));
                data.setTxt(cursor.getString(2));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Picker rows for parts: rowId from row_id, name from name and txt from price, newest first.
     */
    public List<SysSelectlist> getSelectListParts(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        SysSelectlist data;
        List<SysSelectlist> list = new ArrayList<SysSelectlist>();

        String qry = "select row_id, name, price from "+ SysStaticData.TABLE_PARTS +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSelectlist();
                data.setRowId(cursor.getString(0));
                data.setName(cursor.getString(1));
                data.setTxt(cursor.getString(2));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Picker rows for statuses with only rowId and name set; txt is left unset.
     */
    public List<SysSelectlist> getSelectListStatus(String condition){
        String where = "";
        if(!condition.equals("")){
            where = "where " + condition;
        }

        SysSelectlist data;
        List<SysSelectlist> list = new ArrayList<SysSelectlist>();

        String qry = "select row_id, name from "+ SysStaticData.TABLE_STATUS +" " + where + " order by id desc";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, null);

        if (cursor.moveToFirst()) {
            do {
                data = new SysSelectlist();
                data.setRowId(cursor.getString(0));
                data.setName(cursor.getString(1));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Returns true when no product has this row_id. It leaves the shared connection open, and a
     * null key is looked up as the text null.
     */
    public boolean getProductNotExists(String row_id){
        boolean ret = true;
        String qry = "select row_id from "+SysStaticData.TABLE_PRODUCT+" where row_id = ?";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(qry, new String[]{ String.valueOf(row_id) });
        if (cursor.moveToFirst()) {
            ret = false;
        }
        cursor.close();
        return ret;
    }
    /*
       ------ end: product ------
    */

    /*
       ------ start: department ------
    */
    public void insertListDepartment(List<Department> dataList){

        // Appends every department in one transaction, stamped with the current time, with no
        // duplicate check; a null list does nothing.
        if (dataList != null) { // start insert department
            SQLiteDatabase db = this.getWritableDatabase();

            String sql = "INSERT OR REPLACE INTO " + SysStaticData.TABLE_DEPARTMENT + " (row_id, status_sync, created_date, " +
                    "name, company_id) VALUES (?,?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);

            db.beginTransaction();
            for (Department data : dataList) {
                bindValueToSqlStatement(insert, BindAction.STRING, 1, data.getRowId());
                bindValueToSqlStatement(insert, BindAction.STRING, 2, data.getStatusSync());
                bindValueToSqlStatement(insert, BindAction.STRING, 3, getDate());
                // The department name column is filled from getDepartment() and company_id from
                // getCustomerId(). getSelectListDepartment reads them back as name and txt.
                bindValueToSqlStatement(insert, BindAction.STRING, 4, data.getDepartment());
                bindValueToSqlStatement(insert, BindAction.STRING, 5, data.getCustomerId());

                insert.execute();
                insert.clearBindings();
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            insert.close();

        } //end if department
    }
    /*
       ------ end: department ------
    */
}
