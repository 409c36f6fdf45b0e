package app.videocall.ui;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

import app.camera.filter.OneShotFrameListener;
import app.camera.filter.VideoCallManager;
import app.camera.preview.SurfaceRenderer;
import app.util2.BitmapCache;

import org.webrtc.SurfaceViewRenderer;

/**
 * Caches the local snapshot bitmap, then tries to cache a remote video frame as well before
 * running the host's screenshot step. A remote TextureView is read back directly. If the local
 * preview comes first, the remote frame is skipped. Otherwise a one-shot frame listener on the
 * remote renderer supplies the frame.
 */
public class SnapshotCallback implements SurfaceRenderer.BitmapCallback {
    public final BaseVideoChatFragment host;

    public SnapshotCallback(BaseVideoChatFragment host) {
        this.host = host;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        BitmapCache.getInstance().memoryCache.put("video_selft_bitmap", bitmap);
        if (host.hasRemoteVideo()) {
            View view = host.binding.videoView.getVideoSurfaceView();
            // Only a TextureView can be read with getBitmap. Other surface views leave the remote
            // key unset, and the screenshot still runs.
            if (view instanceof TextureView) {
                TextureView textureView = (TextureView) view;
                Bitmap remoteBitmap = textureView.getBitmap();
                if (remoteBitmap != null) {
                    BitmapCache.getInstance().memoryCache.put("video_remote_bitmap", remoteBitmap);
                }
            }
            BaseVideoChatFragment.captureVideoScreenshot2(host);
        } else if (host.isLocalPreviewFirst()) {
            BaseVideoChatFragment.captureVideoScreenshot2(host);
        } else {
            VideoCallManager manager = VideoCallManager.instance;
            SurfaceRenderer.BitmapCallback remoteCallback = new SurfaceRenderer.BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    // A null frame skips the remote cache entry but still triggers the screenshot.
                    if (bitmap != null) {
                        BitmapCache.getInstance().memoryCache.put("video_remote_bitmap", bitmap);
                    }
                    BaseVideoChatFragment.captureVideoScreenshot2(host);
                }
            };
            SurfaceViewRenderer remoteRenderer = manager.remoteView;
            if (remoteRenderer != null) {
                try {
                    remoteRenderer.addFrameListener(new OneShotFrameListener(manager, remoteCallback), 1.0F);
                } catch (Exception e) {
                    // the remote frame is optional; ignore failures
                }
            } else {
                // With no remote renderer, the callback is called with null, so the screenshot
                // still runs.
                remoteCallback.onBitmapReady(null);
            }
        }
    }
}
