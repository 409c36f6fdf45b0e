/*
 * Closes the goddess friend tip dialog on click and does nothing else.
 */
package app.module.dialog;

import android.view.View;

public class GoddessFriendTipClickListener implements View.OnClickListener {
    public final GoddessFriendTipDialog dialog;

    public GoddessFriendTipClickListener(GoddessFriendTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
