/*
 * Click listener that passes each click to a wrapped listener first, then asks the
 * PriceChangeTipDialog host to close itself through dismissDialog.
 */
package app.module.dialog;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final PriceChangeTipDialog host;

    public ForwardingClickListener(PriceChangeTipDialog host, View.OnClickListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        host.dismissDialog();
    }
}
