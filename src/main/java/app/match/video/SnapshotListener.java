package app.match.video;

import android.graphics.Bitmap;

import app.camera.filter.VideoCallManager;
import app.camera.preview.SurfaceRenderer;

import java.io.FileOutputStream;

/**
 * Saves the next rendered camera frame to {@link FilePaths#snapshotPath}, so the preview can be
 * covered with it while the tab is paused.
 */
public class SnapshotListener implements SurfaceRenderer.BitmapCallback {
    public final VideoCallManager manager;

    public SnapshotListener(VideoCallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(FilePaths.snapshotPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
