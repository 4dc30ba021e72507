package com.pelredex.activities.syssync;

import android.content.Context;

import com.pelredex.dataaccesses.ServerDataAccess;
import com.pelredex.dataaccesses.ServerDataAccessListener;
import com.pelredex.models.SysStaticData;

import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * Sync call: the reply is a SysSync with the reference lists of the signed-in user.
 */
public class SysSyncDataAccess extends ServerDataAccess {
    public SysSyncDataAccess(Context context) {
        super(context);
    }

    /**
     * Posts to BASE_URL + "get_sync" with the session token and the ids stored at login.
     */
    public void getSync(final ServerDataAccessListener listener) {
        String action_url = "get_sync";
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", sharedPreferences().getPrefUserId())
                .addFormDataPart("company_id", sharedPreferences().getPrefCompanyId())
                .build();
        Request request = new Request.Builder().url(SysStaticData.BASE_URL + action_url).post(formBody)
                .addHeader("generated-token", sharedPreferences().getPrefToken())
                .addHeader("secret-key", SysStaticData.SECRET_KEY).build();
        send(request, listener);
    }
}
