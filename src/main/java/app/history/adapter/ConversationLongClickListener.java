/*
 * Handles a long press on a conversation row. It forwards the item and the row's root view to the
 * adapter's listener, except for the current user's own thread.
 */
package app.history.adapter;

import android.view.View;

import app.chat.model2.ThreadItem;
import app.databinding.ChatListItemBindingBase;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

public class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationItemAdapter adapter;
    public final ThreadItem item;
    public final BindingViewHolder holder;

    public ConversationLongClickListener(ConversationItemAdapter adapter, ThreadItem item, BindingViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The check needs a listener and a thread; otherwise the event is left unconsumed.
        if (adapter.listener != null && item.getThread() != null) {
            // adapter.currentUserId is the value stored by the latest bind call, not one read at
            // the time of the press.
            if (!adapter.isSameEntity(item, adapter.currentUserId)) {
                adapter.listener.onItemLongClick(item, ((ChatListItemBindingBase) holder.binding).rootLayout);
                // True consumes the long press only when the listener was called; every other path
                // returns false.
                return true;
            }
        }
        return false;
    }
}
