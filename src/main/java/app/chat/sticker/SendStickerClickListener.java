/*
 * Forwards a tap on the sent-sticker avatar to the holder's openUserDetail, using the tapped
 * view's context.
 */
package app.chat.sticker;

import android.view.View;

public class SendStickerClickListener implements View.OnClickListener {

    public final SendStickerHolder holder;

    public SendStickerClickListener(final SendStickerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        this.holder.openUserDetail(v.getContext());
    }

}
