/*
 * Handles a click on the dialog's cancel action: it runs the optional onCancel listener with the
 * clicked view, then dismisses the dialog.
 */
package app.camera.filter;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public void onClick(View view) {
        MatchInfoDialog fragment = this.fragment;
        // onCancel is read at click time, so a listener set after construction still runs.
        if (fragment.onCancel != null) {
            fragment.onCancel.onClick(view);
        }
        fragment.dismissAllowingStateLoss();
    }

    public CancelClickListener(MatchInfoDialog matchInfoDialog) {
        fragment = matchInfoDialog;
    }

    public final MatchInfoDialog fragment;
}
