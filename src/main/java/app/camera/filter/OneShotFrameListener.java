package app.camera.filter;

import android.graphics.Bitmap;

import org.webrtc.EglRenderer;

import app.camera.preview.SurfaceRenderer;

/**
 * Hands the first frame a renderer reports to the callback, on the main thread; later frames are ignored.
 */
public class OneShotFrameListener implements EglRenderer.FrameListener {
    public final VideoCallManager manager;
    public final SurfaceRenderer.BitmapCallback callback;
    public boolean fired;

    public OneShotFrameListener(VideoCallManager manager, SurfaceRenderer.BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFrame(final Bitmap frame) {
        if (fired) {
            return;
        }
        fired = true;
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(frame);
            }
        });
    }
}
