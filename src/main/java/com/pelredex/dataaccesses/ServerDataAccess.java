package com.pelredex.dataaccesses;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelredex.helpers.GlobalHelper;
import com.pelredex.models.SysStatus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the server calls. Results arrive on OkHttp's thread through the listener.
 */
public class ServerDataAccess extends GlobalHelper {

    protected OkHttpClient client = new OkHttpClient();

    public ServerDataAccess(Context context) {
        super(context);
    }

    /**
     * Sends the request; only HTTP 200 counts as success, as in SalesDataaccess.
     */
    protected void send(final Request request, final ServerDataAccessListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    listener.onResponseSuccess(response.body().string());
                } else {
                    errorHandling(response, listener);
                }
            }
        });
    }

    /**
     * Passes on the message of the server's {status_id, message} reply, else the reply as it is,
     * else the HTTP code.
     */
    protected void errorHandling(Response response, ServerDataAccessListener listener) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        String message = body;
        try {
            SysStatus status = new Gson().fromJson(body, SysStatus.class);
            if (status != null && status.getMessage() != null) {
                message = status.getMessage();
            }
        } catch (JsonParseException e) {
            // Not JSON: the reply is shown as it is.
        }
        if (message.isEmpty()) {
            message = "HTTP " + response.code();
        }
        listener.onResponseError(message);
    }
}
