/*
 * Avatar click handler that asks its owning SendGiftDelegate to open the user detail with the
 * view's context.
 */
package app.chat.message.gift;

import android.view.View;

public class SendGiftAvatarClickListener implements View.OnClickListener {

    public final SendGiftDelegate owner;

    public SendGiftAvatarClickListener(SendGiftDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openUserDetail(view.getContext());
    }
}
