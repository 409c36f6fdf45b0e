/*
 * Click handler for a MatchInfoDialog that forwards the click to the dialog's confirm listener, if
 * one is set, and then dismisses the dialog.
 */
package app.camera.filter;

import android.view.View;

public class DismissingClickListener implements View.OnClickListener {
    public final MatchInfoDialog messageClickDialog;

    public DismissingClickListener(MatchInfoDialog messageClickDialog) {
        this.messageClickDialog = messageClickDialog;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener confirmListener = messageClickDialog.onConfirm;
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        // Called after the confirm listener, so that listener runs while the dialog is still
        // shown.
        messageClickDialog.dismissAllowingStateLoss();
    }
}
