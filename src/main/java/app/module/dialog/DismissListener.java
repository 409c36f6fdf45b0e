/*
 * Click handler that first dismisses the profile block dialog and then forwards the click to a
 * wrapped listener. The listener is called without a null check, so it must not be null.
 */
package app.module.dialog;

import android.view.View;

public class DismissListener implements View.OnClickListener {

    public final ProfileBlockDialog dialog;
    public final View.OnClickListener listener;

    public DismissListener(ProfileBlockDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        listener.onClick(v);
    }
}
