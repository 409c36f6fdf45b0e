/*
 * Click listener that first calls dismissDialog on the given EditExitDialog and then passes the
 * same clicked view on to the wrapped listener.
 */
package app.dialog2;

import android.view.View;

public class ClickWithDismissListener implements View.OnClickListener {
    public final EditExitDialog dialog;
    public final View.OnClickListener delegate;

    public ClickWithDismissListener(EditExitDialog dialog, View.OnClickListener delegate) {
        this.dialog = dialog;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the delegate runs, so the dismissal still happens even if
        // the delegate throws.
        dialog.dismissDialog();
        delegate.onClick(v);
    }
}
