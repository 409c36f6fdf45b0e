package app.videocall.ui;

import android.view.View;

/**
 * Click listener that calls hangUp(true) on the host, whichever view was clicked.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final BaseVideoChatFragment host;

    public ToggleClickListener(BaseVideoChatFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.hangUp(true);
    }
}
