/*
 * Row tap handler for a received gift that forwards the message it was built with, which the
 * delegate passes after enrichment, and the view to onItemAction when an action listener exists.
 */
package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.TranslatableMediaMessage;

public class ReceiverGiftItemClickListener implements View.OnClickListener {

    public final ReceiverGiftDelegate owner;
    public final TranslatableMediaMessage item;

    public ReceiverGiftItemClickListener(ReceiverGiftDelegate owner, TranslatableMediaMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(owner.actionListener != null){
            owner.actionListener.onItemAction(item,view);
        }
    }
}
