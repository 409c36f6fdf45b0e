/*
 * Wraps a click listener so that the match confirm dialog is dismissed once the wrapped handler
 * has run.
 */
package app.module.dialog;

import android.view.View;

/**
 * DETAIL: 点击就关闭Dialog的点击事件
 */

public class ClickThenDismissListener3 implements View.OnClickListener {
    public final MatchConfirmDialog dialog;
    public final View.OnClickListener listener;

    public ClickThenDismissListener3(MatchConfirmDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Runs first, while the dialog is still open. It must be non-null, and if it throws, the
        // dialog is not dismissed.
        listener.onClick(v);

        dialog.dismissDialog();
    }
}
