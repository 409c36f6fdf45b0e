/*
 * Handles a long press on a reply-message row. It reads the action listener from the binder at
 * press time and passes it the message and the pressed view.
 */
package app.chat.violate;

import android.view.View;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.ReplyMessage;

public final class ViolateLongClickListener implements View.OnLongClickListener {
    public final ViolateItemBinder binder;
    public final ReplyMessage item;

    @Override
    public final boolean onLongClick(View view) {
        MessageViewModel viewModel = binder;
        ReplyMessage item = this.item;
        ItemActionListener actionListener = viewModel.actionListener;
        if (actionListener != null) {
            actionListener.onItemClick(item, view);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public ViolateLongClickListener(ViolateItemBinder binder, ReplyMessage item) {
        this.binder = binder;
        this.item = item;
    }
}
