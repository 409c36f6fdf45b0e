package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.MediaMessage;

/**
 * Long press on a sent demand gift is reported as onItemClick and consumed.
 */
public class SendDemandGiftItemLongClickListener implements View.OnLongClickListener {

    public final SendDemandGiftDelegate owner;
    public final MediaMessage item;

    public SendDemandGiftItemLongClickListener(SendDemandGiftDelegate owner, MediaMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if(owner.actionListener != null){
            owner.actionListener.onItemClick(item,view);
        }
        return true;
    }
}
