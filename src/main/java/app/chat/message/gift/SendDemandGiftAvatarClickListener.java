/*
 * Avatar click handler that asks its owning SendDemandGiftDelegate to open the user detail with
 * the tapped view's context.
 */
package app.chat.message.gift;

import android.view.View;

public class SendDemandGiftAvatarClickListener implements View.OnClickListener {

    public final SendDemandGiftDelegate owner;

    public SendDemandGiftAvatarClickListener(SendDemandGiftDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openUserDetail(view.getContext());
    }
}
