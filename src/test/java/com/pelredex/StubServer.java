package com.pelredex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.pelredex.helpers.SharedPreferencesHelper;
import com.pelredex.models.Sales;
import com.pelredex.models.SysStaticData;
import com.pelredex.models.SysSync;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts the replacement server of stubs/ on a free port of 127.0.0.1 for one test and points the
 * app's server addresses at it.
 */
public class StubServer extends ExternalResource {

    private Process process;
    public String url;

    @Override
    protected void before() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.startsWith("serving")) {
            throw new IllegalStateException("stub server did not start: " + line);
        }
        // Drains the request log so the server never blocks on a full pipe.
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
        url = "http://127.0.0.1:" + port + "/";
        SysStaticData.SERVER_URL = url;
        SysStaticData.BASE_URL = url + "index.php/sysapi/";
    }

    @Override
    public void after() {
        process.destroy();
    }

    /** The records the server holds for the signed-in user's company, as its sync sends them. */
    public List<Sales> sentRecords() throws Exception {
        SharedPreferencesHelper session = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        Request request = new Request.Builder().url(SysStaticData.BASE_URL + "get_sync")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", session.getPrefUserId())
                        .addFormDataPart("company_id", session.getPrefCompanyId()).build())
                .addHeader("generated-token", session.getPrefToken())
                .addHeader("secret-key", SysStaticData.SECRET_KEY).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), SysSync.class).getSalesList();
        }
    }

    /** Stops and starts the server again: what it held in memory, sessions too, is gone. */
    public void restart() throws Exception {
        after();
        process.waitFor();
        before();
    }

    /** Runs the main looper until the condition holds, as callbacks of OkHttp's thread land there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
