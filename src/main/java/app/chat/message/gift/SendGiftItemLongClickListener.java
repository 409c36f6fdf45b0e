/*
 * Holds its delegate and a message, and on long press reports them with the view to the delegate's
 * action listener.
 */
package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.TranslatableMediaMessage;

/**
 * Long press is forwarded as onItemClick with the enriched message; true consumes it.
 */
public class SendGiftItemLongClickListener implements View.OnLongClickListener {

    public final SendGiftDelegate owner;
    public final TranslatableMediaMessage item;

    public SendGiftItemLongClickListener(SendGiftDelegate owner, TranslatableMediaMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no action listener the press is still consumed, so nothing else handles it.
        if(owner.actionListener != null){
            owner.actionListener.onItemClick(item,view);
        }
        return true;
    }
}
