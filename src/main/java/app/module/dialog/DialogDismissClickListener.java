/*
 * Dismisses the given platform Dialog on any click, whichever view was tapped.
 */
package app.module.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * DETAIL: 点击就关闭Dialog的点击事件
 */

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog must be non-null by the time a click arrives.
        dialog.dismiss();
    }
}
