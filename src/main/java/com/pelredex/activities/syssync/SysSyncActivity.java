/*
 * Refreshes the local tables from the server after a short pause on a splash-like screen. onCreate
 * shows a layout without an action bar. start then runs a thread that sleeps 1300 ms and calls
 * sync, which hands SysSyncDataAccess a listener. A non-empty response is parsed with Gson into
 * SysSync, eight tables are each emptied and refilled from their lists, and the refresh date is
 * stored before the activity finishes. Connection failures and server errors show a toast and
 * finish. An empty success body shows a notification and leaves the screen open.
 */
package com.pelredex.activities.syssync;

import android.os.Bundle;

import com.google.gson.Gson;
import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.dataaccesses.ServerDataAccessListener;
import com.pelredex.models.SysStaticData;
import com.pelredex.models.SysSync;

import java.io.IOException;

import okhttp3.Request;

public class SysSyncActivity extends BaseActivity {

    /**
     * Created with this activity as its context; sync is its only user.
     */
    private SysSyncDataAccess dataaccess = new SysSyncDataAccess(SysSyncActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      initUI();

      start();
    }
    private void initUI() {

      this.setNoActionBar();

      setContentView(R.layout.activity_sys_sync);
    }
    private void start(){
      // Start lengthy operation in a background thread
      Thread timerThread = new Thread() {
        public void run() {
          try {
            // Waits 1.3 seconds on the background thread before contacting the server.
            sleep(1300);
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {

            // Sits inside finally, so an interrupted sleep still goes on to sync.
            sync();
          }
        }
      };
      timerThread.start();
    }

    public void sync() {
      // Every callback posts its work through runOnUiThread, so toasts, dialogs, database writes
      // and finish all run on the main thread.
      dataaccess.getSync(new ServerDataAccessListener() {

        @Override
        public void onFailure(Request request, IOException e) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              showToast(getResources().getString(R.string.str_message_connection_error_txt));
              finish();
            }
          });
        }

        @Override
        public void onResponseSuccess(final String response) throws IOException {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // A null or empty body counts as a failed process even though the request itself
              // succeeded.
              if (response != null && !response.isEmpty()) {

                // Each table is emptied before its list is inserted, so the local copy is replaced
                // rather than added to.
                SysSync data_response = new Gson().fromJson(response, SysSync.class);

                // Sales
                helper().localDataAccess().deleteTable(SysStaticData.TABLE_SALES, "");
                helper().localDataAccess().insertListSales(data_response.getSalesList());

                // Customer
                helper().localDataAccess().deleteTable(SysStaticData.TABLE_CUSTOMER, "");
                helper().localDataAccess().insertListCustomer(data_response.getCustomerList());

                // Product
                helper().localDataAccess().deleteTable(SysStaticData.TABLE_PRODUCT, "");
                helper().localDataAccess().insertListProduct(data_response.getProductList());

                helper().localDataAccess().deleteTable(SysStaticData.TABLE_DEPARTMENT, "");
                helper().localDataAccess().insertListDepartment(data_response.getDepartmentList());

                helper().localDataAccess().deleteTable(SysStaticData.TABLE_PARTS, "");
                helper().localDataAccess().insertListParts(data_response.getPartList());

                helper().localDataAccess().deleteTable(SysStaticData.TABLE_STATUS, "");
                helper().localDataAccess().insertListStatus(data_response.getStatusList());

                helper().localDataAccess().deleteTable(SysStaticData.TABLE_ENOTICE, "");
                helper().localDataAccess().insertListEnotice(data_response.getEnotice());

                helper().localDataAccess().deleteTable(SysStaticData.TABLE_ACTION, "");
                helper().localDataAccess().insertListActions(data_response.getActions());

                // Written only after all eight tables are replaced, so it records the last
                // complete refresh.
                helper().sharedPreferences().setPrefRefreshDate(helper().currentDateTime());

                showToast(getResources().getString(R.string.str_message_data_updated));

                finish();

              } else {
                // This branch does not call finish, so the user stays on the sync screen.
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
              // The server's error text is shown as it arrives.
              showToast(response);
              finish();
            }
          });
        }
      });
    }
  }
