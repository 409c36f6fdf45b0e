/*
 * Shows the face-detection-failed message through the fragment's top view layout, anchored to the
 * binding's time text view.
 */
package app.videocall.ui;

import com.live.veegopro.chat.R;

public final class FaceDetectFailedTask implements Runnable {
    public final VideoCallFragment presenter;

    public FaceDetectFailedTask(VideoCallFragment v) {
        this.presenter = v;
    }

    @Override
    public final void run() {
        VideoCallFragment c = presenter;
        c.topViewLayout.showMessage(c.getString(R.string.match_face_self_detected_failed), c.binding.timeText);
    }
}
