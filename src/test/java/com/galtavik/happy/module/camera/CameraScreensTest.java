/*
 * Runs the camera screens on Robolectric's shadow camera. Before each test, addCameras registers a
 * back and a front camera so MiCameraActivity has one to open. Tests launch the camera the way a
 * profile screen does, through MiCameraActivity.launch, or build the Intent themselves for the
 * crop path. They then feed bitmaps in through onBitmapReady as the renderer would, and follow
 * each started Intent into the next screen. The controller is kept in a field so tearDown can
 * pause, stop and destroy it, and BitmapCache is emptied so one test's bitmaps do not reach the
 * next.
 */
package com.galtavik.happy.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.payment.PaymentIntentUtils;
import app.util2.BitmapCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The camera opens in video mode from the profile's album; a tap on the shutter takes a shot, which goes to the preview
 * (or, when asked, to the crop screen), whose confirm hands the photo back to the caller; holding the shutter records
 * until it is released; the crop screen writes the framed square.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {
    private ActivityController<MiCameraActivity> camera;

    @Before
    public void addCameras() {
        // Each facing is registered under its own id with orientation 90.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @After
    public void tearDown() {
        if (camera != null) {
            // pause, stop and destroy follow lifecycle order. Only tests that built the camera set
            // this field.
            camera.pause().stop().destroy();
        }
        BitmapCache.getInstance().bitmaps.evictAll();
    }

    private Intent launchedFromProfile() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is given null and 19. The Intent it starts carries requestType 2, as the first
        // test checks.
        MiCameraActivity.launch(profile, null, 19);
        // The camera is started for a result, so its Intent is read from the for-result queue.
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MiCameraActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void photoGoesToPreviewAndItsConfirmReturnsThePhoto() throws InterruptedException {
        Intent intent = launchedFromProfile();
        assertEquals(2, intent.getIntExtra("requestType", 0));
        camera = Robolectric.buildActivity(MiCameraActivity.class, intent).setup();
        MiCameraActivity screen = camera.get();
        assertEquals(2, screen.requestType);
        // In this mode the shutter accepts long presses, which the recording test relies on.
        assertTrue(screen.binding.captureButton.supportLongPress);

        // a tap on the shutter asks the renderer for its next frame, which it hands to the screen
        press(screen.binding.captureButton, MotionEvent.ACTION_DOWN);
        press(screen.binding.captureButton, MotionEvent.ACTION_UP);
        // Once the renderer's callback is the screen itself, the tap has been handled and a frame
        // can be delivered.
        await(() -> screen.beautyRenderer.callback == screen);
        Bitmap shot = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        // The test plays the renderer's part and delivers a 40x60 frame itself.
        screen.beautyRenderer.callback.onBitmapReady(shot);
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MiCameraPreviewActivity.class.getName(), next.getComponent().getClassName());
        // A photo shot opens the preview with preview_type 1.
        assertEquals(1, next.getIntExtra("preview_type", 0));

        MiCameraPreviewActivity preview = Robolectric.buildActivity(MiCameraPreviewActivity.class, next).setup().get();
        // assertSame shows closeButton's drawable holds the exact shot delivered, not a decoded
        // copy.
        assertSame(shot, ((BitmapDrawable) preview.binding.closeButton.getDrawable()).getBitmap());
        // The view bound as flashButton acts as confirm here: it sets RESULT_OK and finishes.
        preview.binding.flashButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());

        // The preview's result is delivered by hand with request code 1. The camera then passes
        // RESULT_OK on with camera_result_type 1 and finishes.
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("camera_result_type", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void holdingTheShutterRecordsUntilReleased() throws InterruptedException {
        camera = Robolectric.buildActivity(MiCameraActivity.class, launchedFromProfile()).setup();
        MiCameraActivity screen = camera.get();
        CaptureButton shutter = screen.binding.captureButton;
        press(shutter, MotionEvent.ACTION_DOWN);
        // Idling past the long-press timeout plus 100 ms makes the press count as a hold rather
        // than a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Recording has begun once the renderer's session listener is the screen.
        await(() -> screen.beautyRenderer.sessionState.listener == screen);
        assertTrue(shutter.recording);

        press(shutter, MotionEvent.ACTION_UP);
        // The wait is for session state 3 with no pending stopTask, after which videoSource must
        // have been cleared.
        await(() -> screen.beautyRenderer.sessionState.state == 3 && screen.beautyRenderer.sessionState.stopTask == null);
        assertNull(screen.beautyRenderer.sessionState.videoSource);
    }

    private static void press(View view, int action) {
        // Sends a single event at (0,0) with zero down and event times. DOWN and UP are sent as
        // separate calls so time can pass between them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(done);
    }

    @Test
    public void cropScreenWritesTheFramedSquare() throws Exception {
        // The crop writes through the app-context holder, which only the help chat sets so far (reported).
        PaymentIntentUtils.appContext = RuntimeEnvironment.getApplication();
        // The crop result goes to a file in the app cache, passed as extra_output_uri.
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiCameraActivity.class)
                .putExtra("requestType", 1)
                .putExtra("extra_need_crop", true)
                .putExtra("extra_output_uri", Uri.fromFile(out));
        camera = Robolectric.buildActivity(MiCameraActivity.class, intent).setup();
        // The 300x600 frame is taller than it is wide, so a square output proves the crop cut it
        // down.
        camera.get().onBitmapReady(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888));
        Intent next = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        assertEquals(MiImageCropActivity.class.getName(), next.getComponent().getClassName());

        MiImageCropActivity crop = Robolectric.buildActivity(MiImageCropActivity.class, next).setup().get();
        // Idling lets layout run so the crop view has a size before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        CropView frame = crop.binding.cropView;
        assertTrue(frame.getWidth() > 0);
        crop.binding.confirmButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        Bitmap written = BitmapFactory.decodeFile(out.getPath());
        assertNotNull(written);
        // Equal width and height confirm the written image is square, despite the 300x600 input.
        assertEquals(written.getWidth(), written.getHeight());
    }

    @Test
    public void cropScreenWithoutAShotCloses() {
        MiImageCropActivity crop = Robolectric.buildActivity(MiImageCropActivity.class).setup().get();
        // Built with no Intent carrying a shot, the crop screen finishes during setup.
        assertTrue(crop.isFinishing());
    }
}
