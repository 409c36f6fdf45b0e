/*
 * Reports a long press on a received text row to the holder's action listener through onItemClick.
 */
package app.chat.text;

import android.view.View;

import app.chat.message.model.BaseTranslatableMessage;

public class ReceiverTextLongClickListener implements View.OnLongClickListener {

    public final ReceiverTextHolder holder;
    public final BaseTranslatableMessage message;

    public ReceiverTextLongClickListener(final ReceiverTextHolder holder, final BaseTranslatableMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(final View v) {
        // The press is consumed even when no action listener exists, which also keeps the row's
        // profile click from firing.
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemClick(this.message, v);
        }
        // Returning true consumes the long press.
        return true;
    }

}
