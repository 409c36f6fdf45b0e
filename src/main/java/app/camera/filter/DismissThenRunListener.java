/*
 * Dismisses the given dialog on click, then runs the supplied runnable if one was given.
 */
package app.camera.filter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissThenRunListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Runnable afterDismiss;

    public DismissThenRunListener(AlertDialog dialog, Runnable afterDismiss) {
        this.dialog = dialog;
        this.afterDismiss = afterDismiss;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens first, so the action always runs after the dialog is dismissed.
        dialog.dismiss();
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }
}
