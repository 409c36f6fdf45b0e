/*
 * Click handler with the same behaviour as DismissClickListener: it dismisses the
 * PayoneerDialogFragment it holds and ignores the clicked view.
 */
package app.anchor.mine;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final PayoneerDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener2(PayoneerDialogFragment dialog2) {
        this.dialog = dialog2;
    }
}
