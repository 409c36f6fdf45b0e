/*
 * On click, closes an AlertDialog and afterwards invokes an optional Runnable, in the same order
 * as the other dismiss-then-run listeners here.
 */
package app.camera.filter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissThenRunOnClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final Runnable afterDismiss;

    public DismissThenRunOnClickListener(AlertDialog dialog, Runnable afterDismiss) {
        this.dialog = dialog;
        this.afterDismiss = afterDismiss;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (afterDismiss != null) {
            // Skipped when afterDismiss is null.
            afterDismiss.run();
        }
    }
}
