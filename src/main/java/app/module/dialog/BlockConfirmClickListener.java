/*
 * Click handler for the confirm button: it dismisses the ProfileBlockDialog first and then passes
 * the same view to the wrapped block action, which does the blocking.
 */
package app.module.dialog;

import android.view.View;

/**
 * Closes the block confirmation, then runs the block action.
 */
public class BlockConfirmClickListener implements View.OnClickListener {
    public final ProfileBlockDialog dialog;
    public final View.OnClickListener blockAction;

    public BlockConfirmClickListener(ProfileBlockDialog dialog, View.OnClickListener blockAction) {
        this.dialog = dialog;
        this.blockAction = blockAction;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        blockAction.onClick(v);
    }
}
