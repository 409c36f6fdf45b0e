/*
 * Passes a long press on a sent sticker's status icon to the holder's action listener via
 * onItemClick.
 */
package app.chat.sticker;

import android.view.View;

import app.chat.message.model.CardMessage;

public class SendStickerLongClickListener implements View.OnLongClickListener {

    public final SendStickerHolder holder;
    public final CardMessage message;

    public SendStickerLongClickListener(final SendStickerHolder holder, final CardMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(final View v) {
        // With no action listener the press is ignored, and it is still not consumed.
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemClick(this.message, v);
        }
        return false;
    }
}
