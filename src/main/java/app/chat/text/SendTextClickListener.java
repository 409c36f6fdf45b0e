/*
 * Forwards a tap on the sent-text avatar to the holder's openUserDetail, using the tapped view's
 * context.
 */
package app.chat.text;

import android.view.View;

public class SendTextClickListener implements View.OnClickListener {

    public final SendTextHolder holder;

    public SendTextClickListener(final SendTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        this.holder.openUserDetail(v.getContext());
    }

}
