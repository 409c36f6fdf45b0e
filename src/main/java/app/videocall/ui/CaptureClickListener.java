/*
 * Click handler that builds the more panel's drawing cache and attaches a SnapshotCallback for the
 * host to the shared manager's capturer filter pipeline.
 */
package app.videocall.ui;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;

public class CaptureClickListener implements View.OnClickListener {

    public final BaseVideoChatFragment host;

    public CaptureClickListener(BaseVideoChatFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            host.binding.bottomBar.morePanel.buildDrawingCache();
            VideoCallManager manager = VideoCallManager.instance;
            SnapshotCallback callback = new SnapshotCallback(host);
            FilterPipeline localRenderer = manager.capturerFilter;
            // When there is no capturer pipeline, the callback is not attached.
            if (localRenderer != null) {
                localRenderer.snapshotCallback = callback;
            }
        } catch (Exception e) {
            // Any exception is reported to analytics with the peer id and the exception text, so
            // it does not escape the click.
            AnalyticsEvents.logCaptureFail(false, host.peerId, e.toString());
        }
    }
}
