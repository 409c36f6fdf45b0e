/*
 * Handles a click on one BottomDialog row. It reads the owner's listener at click time, passes it
 * the row position, then dismisses the owner's dialog if it is still showing.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

public class BottomItemClickListener implements View.OnClickListener {
    public final BottomDialog owner;
    public final int position;

    public BottomItemClickListener(final BottomDialog outer, final int position) {
        this.owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final BottomDialog.OnItemSelectedListener listener = this.owner.listener;
        // With no listener set, the tap still closes the dialog.
        if (listener != null) {
            listener.onItemSelected(this.position);
        }

        final BottomDialog outer = this.owner;
        final Dialog dialog = outer.dialog;
        if (dialog != null && dialog.isShowing()) {
            outer.dialog.dismiss();
        }
    }
}
