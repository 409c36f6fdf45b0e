/*
 * Lets a screen expose its adapter and accept single-thread updates and full reloads.
 */
package app.chat.conversation.list;

import app.chat.model2.ThreadItem;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

public interface ConversationView {
    BaseRecyclerAdapter getAdapter();

    void updateItem(ThreadItem threadItem);

    void loadData();
}
