/*
 * Forwards a long press on a received video-call bubble to the holder's action listener via
 * onItemClick, with the captured message and the view.
 */
package app.chat.videocall;

import android.view.View;

import app.chat.message.model.TimedMessage;

public class ReceiverVideoCallLongClickListener implements View.OnLongClickListener {

    public final ReceiverVideoCallHolder holder;
    public final TimedMessage message;

    public ReceiverVideoCallLongClickListener(final ReceiverVideoCallHolder holder, final TimedMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemClick(this.message, v);
        }
        // Always returns false, so the press is never marked consumed.
        return false;
    }

}
