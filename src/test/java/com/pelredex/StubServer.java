package com.pelredex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelredex.models.SysStaticData;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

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
    protected void after() {
        process.destroy();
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
