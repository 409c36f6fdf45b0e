/*
 * Click listener that closes an AlertDialog and then runs the given action, so the action runs
 * after the dialog is gone.
 */
package app.dialog;

import android.view.View;

public final class DismissThenRunClick implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final Runnable action;

    public DismissThenRunClick(androidx.appcompat.app.AlertDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.action.run();
    }
}
