package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.TranslatableMediaMessage;

/**
 * Long press is reported through onItemClick; true is returned so the event is consumed.
 */
public class ReceiverGiftItemLongClickListener implements View.OnLongClickListener {

    public final ReceiverGiftDelegate owner;
    public final TranslatableMediaMessage item;

    public ReceiverGiftItemLongClickListener(ReceiverGiftDelegate owner, TranslatableMediaMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        // Skipped when no action listener is set.
        if(owner.actionListener != null){
            owner.actionListener.onItemClick(item,view);
        }
        return true;
    }
}
