/*
 * Forwards a tap on the received video-call avatar to the holder's openChatProfile, using the
 * tapped view's context.
 */
package app.chat.videocall;

import android.view.View;

public class ReceiverVideoCallClickListener implements View.OnClickListener {

    public final ReceiverVideoCallHolder holder;

    public ReceiverVideoCallClickListener(final ReceiverVideoCallHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        this.holder.openChatProfile(v.getContext());
    }

}
