/*
 * Row tap handler for a sent gift that forwards the item it was built with, which the delegate
 * passes unenriched, and the view to onItemAction when an action listener exists.
 */
package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.TranslatableMediaMessage;

public class SendGiftItemClickListener implements View.OnClickListener {

    public final SendGiftDelegate owner;
    public final TranslatableMediaMessage item;

    public SendGiftItemClickListener(SendGiftDelegate owner, TranslatableMediaMessage item) {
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
