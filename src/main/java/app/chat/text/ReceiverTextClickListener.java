/*
 * Forwards a tap on the received-text avatar to the holder's openChatProfile, using the tapped
 * view's context.
 */
package app.chat.text;

import android.view.View;

public class ReceiverTextClickListener implements View.OnClickListener {

    public final ReceiverTextHolder holder;

    public ReceiverTextClickListener(final ReceiverTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        this.holder.openChatProfile(v.getContext());
    }

}
