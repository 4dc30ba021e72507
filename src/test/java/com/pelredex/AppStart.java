package com.pelredex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelredex.activities.sysdefault.SysDefaultActivity;
import com.pelredex.models.SysStaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric, its Android host here (not run by plain "mvn test"):
 * mvn -B -ntp test -Dtest=AppStart -Dserver.url=http://127.0.0.1:8800/
 * Android starts SysDefaultActivity; the user allows the permissions it asks for; the screen the
 * splash routes to is created, its class and title printed and its picture written to
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("server.url", "");
        if (!url.isEmpty()) {
            SysStaticData.SERVER_URL = url;
            SysStaticData.BASE_URL = url + "index.php/sysapi/";
        }
        Application app = RuntimeEnvironment.getApplication();
        AppFlow.startProcess();

        SysDefaultActivity splash = Robolectric.buildActivity(SysDefaultActivity.class).setup().get();
        AppFlow.allowAskedPermissions(splash);
        StubServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Activity screen = AppFlow.create(shadowOf(app).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");

        View decor = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
