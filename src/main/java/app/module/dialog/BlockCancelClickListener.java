/*
 * Click handler for the cancel button of the block confirmation: it only dismisses the
 * ProfileBlockDialog, so no block action runs.
 */
package app.module.dialog;

import android.view.View;

/**
 * Closes the block confirmation without blocking.
 */
public class BlockCancelClickListener implements View.OnClickListener {
    public final ProfileBlockDialog dialog;

    public BlockCancelClickListener(ProfileBlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
