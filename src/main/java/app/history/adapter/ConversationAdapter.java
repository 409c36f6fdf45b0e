/*
 * Adapter for the conversation list that routes each item class to its own row binder. All three
 * binders share the same listener, and the backing list starts empty.
 */
package app.history.adapter;

import java.util.ArrayList;

import app.chat.model2.ContactThread;
import app.chat.model2.MessageDraft;
import app.chat.model2.ThreadItem;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

import video.history.listener.VideoHistoryItemListener;

public class ConversationAdapter extends BaseRecyclerAdapter {

    public ConversationAdapter(VideoHistoryItemListener listener) {
        super(new ArrayList());
        // Registration is by class: MessageDraft, ThreadItem and ContactThread each get their own
        // row binder.
        register(MessageDraft.class, new JalteViaAdapter(listener));
        register(ThreadItem.class, new ConversationItemAdapter(listener));
        register(ContactThread.class, new VideoHistoryAdapter(listener));
    }
}
