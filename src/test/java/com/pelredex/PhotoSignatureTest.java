/*
 * Robolectric tests of the sales form's photo slots and customer signature, run with native
 * graphics so bitmaps are really encoded and decoded. Each test starts from a new form opened by a
 * logged-in, synced user, with the device at a fixed location. Photos enter through the camera
 * screen, either from a faked camera app that writes to the output uri it was given or from a
 * gallery pick of a cache file. The camera screen returns to the form, and after sending, the test
 * fetches the files back from the stub server and compares them byte for byte. The signature test
 * draws one stroke and checks the saved JPEG's pixels.
 */
package com.pelredex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.pelredex.activities.sales.SalesFormActivity;
import com.pelredex.activities.syscamera.SysCameraActivity;
import com.pelredex.models.Sales;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSignatureTest {

    @Rule
    public StubServer server = new StubServer();

    /**
     * The test application, whose package manager, content resolver and file directories the faked
     * camera and gallery use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SalesFormActivity form;

    @Before
    public void formOfASignedInUser() {
        AppFlow.deviceAt(52.37, 4.89);
        AppFlow.logInAndSync();
        // Each test starts from a new, empty form opened from the sales list.
        form = FormFlow.newForm(FormFlow.openList());
    }

    /** A photo as a camera takes one: a JPEG of noise, far above the camera screen's 10 KB floor. */
    private static void writePhoto(OutputStream out) throws Exception {
        // 400 by 300 pixels of random opaque colours compress badly, which keeps the JPEG large,
        // where flat content could come out small.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same pixels, and so the same bytes, on every run.
        Random random = new Random(7);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // OR-ing with 0xFF000000 sets the alpha byte so every pixel is fully opaque; for
                // example, a random value of 0x00123456 becomes 0xFF123456.
                photo.setPixel(x, y, random.nextInt() | 0xFF000000);
            }
        }
        // Quality 95 keeps most of the noise, so the file stays large.
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        // The stream is closed here, so each caller passes a fresh stream and must not use it
        // afterwards.
        out.close();
    }

    /** Taps a photo slot, chooses GALLERY (0) or CAMERA (1) and opens the camera screen. */
    private SysCameraActivity choose(int slot, int source) {
        // The click opens a list dialog of sources, and performItemClick at the given position
        // picks a source the way a user tap would.
        form.findViewById(slot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, source);
        // Returns the camera screen the form started for a result, so its answer can later be
        // returned to the form.
        return (SysCameraActivity) AppFlow.openForResult(form);
    }

    private byte[] uploaded(String name) throws Exception {
        // The stub server serves uploaded files under assets/uploaded/, by the name stored on the
        // record.
        Request request = new Request.Builder().url(server.url + "assets/uploaded/" + name).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any status other than 200 means no upload arrived under that name.
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    @Test
    public void cameraAndGalleryPhotosReturnToTheirSlotsAndSendUploadsThem() throws Exception {
        // Registers a camera app for ACTION_IMAGE_CAPTURE and declares a camera feature, so the
        // camera path sees a device that can take pictures.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        // Camera: the camera app writes the picture to the file it was given.
        SysCameraActivity camera = choose(R.id.btn_photo_product, 1);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // Plays the camera app's part by writing the photo straight to the EXTRA_OUTPUT uri the
        // camera screen supplied.
        writePhoto(app.getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // The result carries no data intent, as with a real capture into EXTRA_OUTPUT, so the
        // screen must read the picture from its own file.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Advances the main looper clock by one second, so delayed work posted after the result
        // runs before the check button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(camera).clickMenuItem(R.id.button_check);
        AppFlow.returnResult(form, camera);

        // Gallery: the picked image is copied into the app's own file.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // The picked file must exist before the pick result arrives; the failure test below uses a
        // file that is never written.
        writePhoto(new FileOutputStream(picked));
        SysCameraActivity gallery = choose(R.id.btn_photo_product_2, 0);
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The copy finishes asynchronously, so the test keeps idling the main looper until the
        // preview has a drawable.
        StubServer.waitFor(() -> ((ImageView) gallery.findViewById(R.id.img_preview)).getDrawable() != null);
        shadowOf(gallery).clickMenuItem(R.id.button_check);
        AppFlow.returnResult(form, gallery);

        // fillRequired gives the record the title used to find it again in storage.
        FormFlow.fillRequired(form, "Photos");
        FormFlow.send(form);

        Sales sent = FormFlow.stored("Photos");
        // The camera photo is kept in the app's external Pictures directory rather than wherever
        // the camera app might store it.
        assertTrue(sent.getPathPhotoProduct().startsWith(app.getExternalFilesDir("Pictures").getPath()));
        // Comparing bytes proves the server received exactly the file on disk, not a re-encoded
        // copy.
        assertArrayEquals(Files.readAllBytes(new File(sent.getPathPhotoProduct()).toPath()), uploaded(sent.getPhotoProduct()));
        assertArrayEquals(Files.readAllBytes(new File(sent.getPath_photo_product_2()).toPath()), uploaded(sent.getPhoto_product_2()));
    }

    @Test
    public void aGalleryImageThatCannotBeCopiedClosesTheLoadingDialog() {
        SysCameraActivity gallery = choose(R.id.btn_photo_product, 0);
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        // A uri to a file that is never written, so copying it fails.
        Uri gone = Uri.fromFile(new File(app.getCacheDir(), "gone.jpg"));
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gone));

        // The error toast names the file, so waiting for it means the failed copy has been
        // handled.
        StubServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("gone.jpg"));
        // The loading dialog shown for the copy must be dismissed on the failure path too, or it
        // would stay on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAcceptedSignatureIsSavedAsAJpegAndReturnsToTheForm() {
        form.findViewById(R.id.btn_sign_customer).performClick();
        Activity signature = AppFlow.openForResult(form);
        View pad = signature.findViewById(R.id.signature_view);
        // All three events share one down time and have later event times, forming a single stroke
        // from (20,40) to (200,40).
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 200, 40, 0));

        // Accepting the pad returns the drawing to the form.
        shadowOf(signature).clickMenuItem(R.id.button_check);
        AppFlow.returnResult(form, signature);
        FormFlow.fillRequired(form, "Signed");
        // Saving, without sending, is enough to store the signature path with the record.
        shadowOf(form).clickMenuItem(R.id.button_save);

        Sales saved = FormFlow.stored("Signed");
        assertTrue(saved.getCustomerSignature().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPathCustomerSignature());
        // A point on the stroke at y 40 must be dark (red below 100), while one at y 120, away
        // from the stroke, must be near white (red above 200). So the line landed in the JPEG on a
        // light background.
        assertTrue(Color.red(jpeg.getPixel(100, 40)) < 100);
        assertTrue(Color.red(jpeg.getPixel(100, 120)) > 200);
    }
}
