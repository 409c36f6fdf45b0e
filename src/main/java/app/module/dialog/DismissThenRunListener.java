/*
 * Click listener that behaves like DismissThenRunClickListener: it dismisses the given
 * AlertDialog, then runs the supplied action.
 */
package app.module.dialog;

import android.view.View;

public final class DismissThenRunListener implements View.OnClickListener {
    public final Runnable action;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissThenRunListener(androidx.appcompat.app.AlertDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        action.run();
    }
}
