/*
 * Signs a user in against the server and stores the resulting session in shared preferences.
 * onCreate builds the layout and wires the login button, then creates the data access object and
 * starts an asynchronous request for the Firebase instance token, which is saved as the user
 * token. A click sends the typed user id and password together with that saved token and a freshly
 * generated session token. Each server callback is moved onto the UI thread, where the loading
 * dialog is dismissed and either a message is shown or, on a successful login, the session fields
 * are saved and the main screen replaces this one.
 */
package com.pelredex.activities.syslogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.activities.main.MainActivity;
import com.pelredex.dataaccesses.ServerDataAccessListener;
import com.pelredex.models.SysLogin;

import java.io.IOException;

import okhttp3.Request;

public class SysLoginActivity extends BaseActivity implements View.OnClickListener{
    private SysLoginDataaccess dataaccess;
    private Button btn_login;
    private TextView txt_userid;
    private TextView txt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initValue();
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the button found in initUI, the only view this listener is
        // registered on.
        if(view == btn_login){
            actionLogin(txt_userid.getText().toString(), txt_password.getText().toString());
        }
    }

    private void initUI(){
        setNoActionBar();
        setContentView(R.layout.activity_sys_login);
        btn_login     = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        txt_userid    = findViewById(R.id.txt_userid);
        txt_password  = findViewById(R.id.txt_password);
    }

    private void initValue(){
        dataaccess = new SysLoginDataaccess(SysLoginActivity.this);
        // The token arrives later and may come after the user has already pressed login;
        // actionLogin reads whatever token is stored at that moment, passing "" to isNULL as the
        // fallback.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure nothing is written, so the preference keeps whatever value it held
                // before.
                if(!task.isSuccessful()) {
                    Log.w("Firebase", "getInstanceId failed", task.getException());
                    return;
                }

                String tkn = task.getResult().getToken();
                helper().sharedPreferences().setPrefUserToken(tkn);
                Log.i("FIREBASE TOKEN", tkn);
            }
        });
    }

    private void actionLogin(String user_id, String password){
        final Dialog loading = showLoading();
        loading.show();
        // Generated before the request and captured by the callback, so the value sent to the
        // server is the same one saved with setPrefToken after a successful login.
        final String token = helper().generatedToken();
        dataaccess.saveLogin(user_id, password, isNULL(helper().sharedPreferences().getPrefUserToken(), ""), token, new ServerDataAccessListener() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Dialog and notification calls are posted through runOnUiThread so they run on
                // the UI thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        showNotification(
                                getResources().getString(R.string.str_message_connection_error_title),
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
                        // A null or empty body is reported as a failed login, a different message
                        // from the invalid credentials shown when the server answers with a
                        // non-"1" login flag.
                        if(response != null && !response.isEmpty()){
                            SysLogin data_response = new Gson().fromJson(response, SysLogin.class);
                            // Only the exact string "1" means success; any other value, such as
                            // "0", shows the invalid user id or password message.
                            if(data_response.getIsLogin().equals("1")){
                                helper().sharedPreferences().setPrefIsLogin(true);
                                // The refresh date is reset to "" on every successful login
                                // instead of keeping an earlier session's value.
                                helper().sharedPreferences().setPrefRefreshDate("");
                                helper().sharedPreferences().setPrefToken(token);
                                helper().sharedPreferences().setPrefCompanyId(data_response.getCompanyId());
                                helper().sharedPreferences().setPrefProjectId(data_response.getProjectId());
                                helper().sharedPreferences().setPrefName(data_response.getName());
                                helper().sharedPreferences().setPrefRowId(data_response.getRowId());
                                helper().sharedPreferences().setPrefUserId(data_response.getUserId());
                                helper().sharedPreferences().setPrefRoleId(data_response.getRoleId());
                                helper().sharedPreferences().setPrefRoleName(data_response.getRoleName());
                                helper().sharedPreferences().setPrefAccessCode(data_response.getAccessCode());
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // Marks the launch with form_state "login"; finish() then drops
                                // this screen from the back stack.
                                intent.putExtra("form_state", "login");
                                startActivity(intent);
                                finish();
                            } else {
                                showNotification(
                                        getResources().getString(R.string.str_login),
                                        getResources().getString(R.string.str_message_login_invalid_userid_password),
                                        getResources().getString(R.string.str_ok));
                            }
                        } else {
                            showNotification(
                                    getResources().getString(R.string.str_login),
                                    getResources().getString(R.string.str_message_login_failed),
                                    getResources().getString(R.string.str_ok));
                        }
                        // Runs after every branch of the success handler, including after finish()
                        // on a good login, so the dialog never stays open.
                        loading.dismiss();
                    }
                });
            }

            @Override
            public void onResponseError(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error body is shown unchanged as the message text.
                        loading.dismiss();
                        showNotification(
                                getResources().getString(R.string.str_login),
                                response,
                                getResources().getString(R.string.str_ok)
                        );
                    }
                });
            }
        });
    }
}
