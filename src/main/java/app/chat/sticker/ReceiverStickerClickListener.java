/*
 * Forwards a tap on the received-sticker avatar to the holder's openChatProfile, using the tapped
 * view's context.
 */
package app.chat.sticker;

import android.view.View;

public class ReceiverStickerClickListener implements View.OnClickListener {

    public final ReceiverStickerHolder holder;

    public ReceiverStickerClickListener(final ReceiverStickerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        this.holder.openChatProfile(v.getContext());
    }

}
