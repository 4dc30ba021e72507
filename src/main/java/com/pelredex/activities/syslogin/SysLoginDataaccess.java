package com.pelredex.activities.syslogin;

import android.content.Context;

import com.pelredex.dataaccesses.ServerDataAccess;
import com.pelredex.dataaccesses.ServerDataAccessListener;
import com.pelredex.models.SysStaticData;

import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * Login call. The reply is a SysLogin; the generated token becomes the session's token once the
 * server accepts the login.
 */
public class SysLoginDataaccess extends ServerDataAccess {
    public SysLoginDataaccess(Context context) {
        super(context);
    }

    /**
     * Posts the credentials as a multipart form to BASE_URL + "save_login".
     */
    public void saveLogin(String user_id, String password, String user_token, String generated_token,
                          final ServerDataAccessListener listener) {
        String action_url = "save_login";
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", user_id)
                .addFormDataPart("password", password)
                .addFormDataPart("user_token", user_token)
                .addFormDataPart("generated_token", generated_token)
                .build();
        Request request = new Request.Builder().url(SysStaticData.BASE_URL + action_url).post(formBody)
                .addHeader("generated-token", generated_token)
                .addHeader("secret-key", SysStaticData.SECRET_KEY).build();
        send(request, listener);
    }
}
