/*
 * Avatar click handler that asks its owning ReceiverGiftDelegate to open the chat profile with the
 * tapped view's context.
 */
package app.chat.message.gift;

import android.view.View;

public class ReceiverGiftAvatarClickListener implements View.OnClickListener {

    public final ReceiverGiftDelegate owner;

    public ReceiverGiftAvatarClickListener(ReceiverGiftDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openChatProfile(view.getContext());
    }
}
