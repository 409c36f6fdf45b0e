package app.chat.message.gift;

import android.view.View;

import app.chat.message.model.MediaMessage;

/**
 * Long press is forwarded as onItemClick, not as a separate long-click action.
 */
public class ReceiverDemandGiftItemLongClickListener implements View.OnLongClickListener {

    public final ReceiverDemandGiftDelegate owner;
    public final MediaMessage item;

    public ReceiverDemandGiftItemLongClickListener(ReceiverDemandGiftDelegate owner, MediaMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if(owner.actionListener != null){
            owner.actionListener.onItemClick(item,view);
        }
        // Returning true consumes the long press, so the tap handler doesn't run after it.
        return true;
    }
}
