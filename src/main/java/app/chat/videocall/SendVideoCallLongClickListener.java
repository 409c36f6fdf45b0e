package app.chat.videocall;

import android.view.View;

import app.chat.message.model.TimedMessage;

/**
 * Forwards a long press on a sent call record to the holder's action listener, skipping it when
 * none is set.
 */
public class SendVideoCallLongClickListener implements View.OnLongClickListener {

    public final SendVideoCallHolder holder;
    public final TimedMessage message;

    public SendVideoCallLongClickListener(final SendVideoCallHolder holder, final TimedMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemClick(this.message, v);
        }
        // The long press is consumed when a listener handled it, so the container's click listener
        // does not also receive the event.
        return this.holder.actionListener != null;
    }

}
