/*
 * Tap handler for a received demand-gift row that passes the item captured at bind time and the
 * view to onItemAction, or does nothing when the owner has no action listener.
 */
package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.MediaMessage;

public class ReceiverDemandGiftItemClickListener implements View.OnClickListener {

    public final ReceiverDemandGiftDelegate owner;
    public final MediaMessage item;

    public ReceiverDemandGiftItemClickListener(ReceiverDemandGiftDelegate owner, MediaMessage item) {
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
