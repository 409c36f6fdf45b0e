/*
 * Asks the fragment's top view layout to show its preview, anchored to the binding's time text
 * view.
 */
package app.videocall.ui;

import android.widget.TextView;

public final class ShowPreviewTask implements Runnable {
    public final VideoCallFragment presenter;

    public ShowPreviewTask(VideoCallFragment v) {
        this.presenter = v;
    }

    @Override
    public final void run() {
        VideoCallFragment c = presenter;
        TopViewLayout topViewLayout = c.topViewLayout;
        TextView view = c.binding.timeText;
        topViewLayout.showPreview(view);
    }
}
