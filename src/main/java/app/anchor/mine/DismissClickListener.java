/*
 * Click handler that dismisses the PayoneerDialogFragment passed to its constructor; the clicked
 * view is ignored.
 */
package app.anchor.mine;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PayoneerDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(PayoneerDialogFragment dialog2) {
        this.dialog = dialog2;
    }
}
