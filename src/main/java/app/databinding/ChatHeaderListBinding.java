/*
 * Holds the views of a chat list screen: a header, a refresh layout, a RecyclerView, an
 * empty-state view and a title text. A subclass constructor supplies them once, and the final
 * fields are then read by screen code.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.EmptyDataView;

public abstract class ChatHeaderListBinding extends ViewDataBinding {
    public final EmptyDataView emptyView;
    public final MessageChatHeader chatHeader;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleText;

    /**
     * Each argument is stored as passed with no null check, so a view missing from the layout
     * leaves its field null.
     */
    public ChatHeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EmptyDataView emptyView, MessageChatHeader chatHeader, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.chatHeader = chatHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }
}
