/*
 * Click listener that dismisses a dialog and then runs an optional follow-up action.
 */
package app.camera.filter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissThenRunClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Runnable afterDismiss;

    public DismissThenRunClickListener(AlertDialog dialog, Runnable afterDismiss) {
        this.dialog = dialog;
        this.afterDismiss = afterDismiss;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null action is allowed; the click then only dismisses the dialog.
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }
}
