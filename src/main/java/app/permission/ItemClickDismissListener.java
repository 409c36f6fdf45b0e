/*
 * Click listener that first notifies an optional item listener, passing null as the item, and then
 * dismisses its dialog. Because of this order, the listener runs while the dialog is still
 * showing.
 */
package app.permission;

import android.app.Dialog;
import android.view.View;

import app.dialog2.ItemClickListener;

public final class ItemClickDismissListener implements View.OnClickListener {
    public final ItemClickListener listener;

    public final Dialog dialog;

    public ItemClickDismissListener(ItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(null);
        }
        this.dialog.dismiss();
    }
}
