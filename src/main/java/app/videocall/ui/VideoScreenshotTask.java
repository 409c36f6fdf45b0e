/*
 * Opens the report dialog for the peer with the cached video screenshot shown behind it, and logs
 * a capture result with true. When the dialog is dismissed, the cached screenshot is removed and
 * the layout is hidden again.
 */
package app.videocall.ui;

import android.content.DialogInterface;
import android.view.View;

import app.module.dialog.ReportDialog;
import app.analytics.AnalyticsEvents;
import app.util2.BitmapCache;

public class VideoScreenshotTask implements Runnable {
    public final BaseVideoChatFragment owner;

    public VideoScreenshotTask(BaseVideoChatFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        owner.binding.appearLayout.changeVisibility(View.VISIBLE);
        // The bitmap comes from the in-memory cache under video_screenshot; the dismiss listener
        // below removes that same entry.
        owner.binding.closeIcon.setImageBitmap(BitmapCache.getInstance().memoryCache.get("video_screenshot"));

        ReportDialog dialog = ReportDialog.newInstance(owner.getPeerJid(), "video");
        dialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BitmapCache.getInstance().memoryCache.remove("video_screenshot");
                owner.binding.appearLayout.changeVisibility(View.GONE);
            }
        };
        dialog.show(owner.getActivity().getSupportFragmentManager(), ReportDialog.class.getSimpleName());
        // Logged right after show, not when the dialog closes.
        AnalyticsEvents.logCaptureFail(true, owner.targetJid, "");
    }
}
