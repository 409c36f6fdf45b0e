/*
 * Handles a click on the dialog's confirm action: it runs the optional onConfirm listener with the
 * clicked view, then dismisses the dialog.
 */
package app.camera.filter;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public void onClick(View view) {
        MatchInfoDialog fragment = this.fragment;
        if (fragment.onConfirm != null)
            fragment.onConfirm.onClick(view);
        // The dialog is dismissed whether or not a listener was set.
        fragment.dismissAllowingStateLoss();
    }

    public DismissClickListener(MatchInfoDialog matchInfoDialog) {
        fragment = matchInfoDialog;
    }

    public final MatchInfoDialog fragment;
}
