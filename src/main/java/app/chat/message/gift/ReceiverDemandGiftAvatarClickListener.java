/*
 * Avatar click handler that asks its owning ReceiverDemandGiftDelegate to open the chat profile,
 * using the tapped view's context.
 */
package app.chat.message.gift;

import android.view.View;

public class ReceiverDemandGiftAvatarClickListener implements View.OnClickListener {

    public final ReceiverDemandGiftDelegate owner;

    public ReceiverDemandGiftAvatarClickListener(ReceiverDemandGiftDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openChatProfile(view.getContext());
    }
}
