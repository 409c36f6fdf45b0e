/*
 * Passes a tap on a sent video-call container to the holder's action listener through
 * onItemAction, with the captured message and the view. Long presses use onItemClick instead. With
 * no listener the tap does nothing.
 */
package app.chat.videocall;

import android.view.View;

import app.chat.message.model.TimedMessage;

public class SendVideoCallRecordClickListener implements View.OnClickListener {

    public final SendVideoCallHolder holder;
    public final TimedMessage message;

    public SendVideoCallRecordClickListener(final SendVideoCallHolder holder, final TimedMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(final View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemAction(this.message, v);
        }
    }

}
