/*
 * Pager adapter with one row type. Each GroupThread item is rendered by a ConversationPagerView
 * that receives both the listener and the host fragment.
 */
package app.history.adapter;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import app.chat.model2.GroupThread;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

import com.galtavik.happy.module.messages.converstions.adapter.ConversationPagerView;

import video.history.listener.VideoHistoryItemListener;

public class ConversationPagerAdapter extends BaseRecyclerAdapter {
    public ConversationPagerAdapter(VideoHistoryItemListener listener, Fragment fragment) {
        super(new ArrayList());
        // Items of any class other than GroupThread have no registered binder here.
        register(GroupThread.class, new ConversationPagerView(listener, fragment));
    }
}
