/*
 * Reports a long press on a received sticker's icon to the holder's action listener through
 * onItemClick, with the captured message and the view.
 */
package app.chat.sticker;

import android.view.View;

import app.chat.message.model.CardMessage;

public class ReceiverStickerLongClickListener implements View.OnLongClickListener {

    public final ReceiverStickerHolder holder;
    public final CardMessage message;

    public ReceiverStickerLongClickListener(final ReceiverStickerHolder holder, final CardMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (this.holder.actionListener != null) {
            this.holder.actionListener.onItemClick(this.message, v);
        }
        // Returns false whether or not a listener was present, so the long press is never marked
        // consumed.
        return false;
    }

}
