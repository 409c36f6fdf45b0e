/*
 * Forwards a tap on the sent video-call avatar to the holder's openUserDetail, using the tapped
 * view's context.
 */
package app.chat.videocall;

import android.view.View;

public class SendVideoCallClickListener implements View.OnClickListener {

    public final SendVideoCallHolder holder;

    public SendVideoCallClickListener(final SendVideoCallHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        this.holder.openUserDetail(v.getContext());
    }

}
