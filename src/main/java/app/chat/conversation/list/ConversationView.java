package app.chat.conversation.list;

import app.chat.model2.ThreadItem;
import app.dialog2.recycler.base.BaseRecyclerAdapter;

public interface ConversationView {
    BaseRecyclerAdapter getAdapter();

    void updateItem(ThreadItem threadItem);

    void loadData();
}
