/*
 * Bubble tap handler for a sent demand gift that forwards the item it was built with and the view
 * to onItemAction, skipping the call when there is no action listener.
 */
package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.MediaMessage;

public class SendDemandGiftItemClickListener implements View.OnClickListener {

    public final SendDemandGiftDelegate owner;
    public final MediaMessage item;

    public SendDemandGiftItemClickListener(SendDemandGiftDelegate owner, MediaMessage item) {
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
