/*
 * Click listener whose only effect is calling dismissDialog on the EditExitDialog it was built
 * with; the clicked view is ignored.
 */
package app.dialog2;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final EditExitDialog dialog;

    public DismissClickListener(EditExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
