/*
 * Sends the fragment's video-call event with false, where the add-friend button passes true.
 */
package app.videocall.ui;

import android.view.View;

public class ModeToggleClickListener implements View.OnClickListener {
    public final BaseVideoChatFragment owner;

    public ModeToggleClickListener(BaseVideoChatFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        BaseVideoChatFragment.sendVideoCallEvent(owner, false);
    }
}
