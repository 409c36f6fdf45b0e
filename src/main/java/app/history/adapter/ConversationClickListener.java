/*
 * Handles a tap on a conversation row. It notifies the adapter's listener, then marks the row as
 * read on screen and in the item.
 */
package app.history.adapter;

import android.view.View;

import app.chat.model2.ThreadItem;
import app.databinding.ChatListItemBindingBase;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

public class ConversationClickListener implements View.OnClickListener {
    public final ConversationItemAdapter adapter;
    public final ThreadItem item;
    public final BindingViewHolder holder;

    public ConversationClickListener(ConversationItemAdapter adapter, ThreadItem item, BindingViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener, the tap does nothing, and the unread badge and count stay as they are.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
            ((ChatListItemBindingBase) holder.binding).statusText.setVisibility(View.INVISIBLE);
            item.unreadCount = 0;
        }
    }
}
