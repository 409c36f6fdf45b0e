package app.videocall.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Tip line over the call video, shown in the view it is given: a message (such as a failed face
 * check) appears there, and showPreview clears it when the video preview comes back.
 */
public class TopViewLayout {

    public void showMessage(String message, TextView anchor) {
        anchor.setText(message);
        anchor.setVisibility(View.VISIBLE);
    }

    public void showPreview(View anchor) {
        anchor.setVisibility(View.GONE);
    }
}
