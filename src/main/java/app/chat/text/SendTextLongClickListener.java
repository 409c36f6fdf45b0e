/*
 * Forwards a long press on a sent text row's timeText to the holder's action listener via
 * onItemClick, with the captured message and the view.
 */
package app.chat.text;

import android.view.View;

import app.chat.message.model.BaseTranslatableMessage;

public class SendTextLongClickListener implements View.OnLongClickListener {

    public final SendTextHolder holder;
    public final BaseTranslatableMessage message;

    public SendTextLongClickListener(final SendTextHolder holder, final BaseTranslatableMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemClick(this.message, v);
        }
        // Returns false in both paths, so the long press is never marked consumed.
        return false;
    }

}
