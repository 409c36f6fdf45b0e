/*
 * Click listener that first dismisses the given AlertDialog and then runs the supplied action on
 * the same click, in that order.
 */
package app.module.dialog;

import android.view.View;

public final class DismissThenRunClickListener implements View.OnClickListener {
    public final Runnable action;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissThenRunClickListener(androidx.appcompat.app.AlertDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        action.run();
    }
}
