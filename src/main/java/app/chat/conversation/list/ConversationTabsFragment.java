/*
 * Hosts the conversation tabs as a list with a single group entry, drawn by
 * ConversationPagerAdapter. The list is built like ConversationListFragment's but uses
 * NonScrollingLayoutManager, so it never scrolls vertically on its own. Thread events from the
 * chat event hub are ignored here. refresh and perform go to whatever fragment currentFragment
 * holds, when that fragment implements the matching interface.
 */
package app.chat.conversation.list;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.history.adapter.ConversationPagerAdapter;
import app.chat.model2.GroupThread;
import app.chat.model2.ThreadItem;
import app.chat.conversation.ChatManager;
import app.databinding.RefreshListBinding;
import app.dialog2.ActionCallback;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.ui.visibility.Refreshable;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.converstions.MiConversationListFragment;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;

public class ConversationTabsFragment extends MiConversationListFragment implements Refreshable, ActionCallback {
    public MiConversationListFragment firstTab;
    /**
     * The tab page that refresh and perform forward to; nothing happens while it is null or lacks
     * the interface.
     */
    public Fragment currentFragment;
    public MiConversationListFragment secondTab;

    /**
     * Single thread updates are ignored; the group entry is the only item.
     */
    @Override
    public void updateItem(ThreadItem threadItem) {
    }

    @Override
    public void onItemClick(Object obj) {
    }

    @Override
    public void onItemLongClick(Object obj, View view) {
    }

    @Override
    public void tryLazyInit() {
        ChatManager.getInstance().getEventHub().listeners.add(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        NonScrollingLayoutManager nonScrollingLayoutManager = new NonScrollingLayoutManager(this, getContext(), 1, false);
        ((RefreshListBinding) this.binding).listView.setLayoutManager(nonScrollingLayoutManager);
        ((RefreshListBinding) this.binding).listView.setAdapter(getAdapter());
        ((RefreshListBinding) this.binding).listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Scroll state changes go to the scrollListener field if it is set when they
                // happen.
                RecyclerView.OnScrollListener scrollListener = ConversationTabsFragment.this.scrollListener;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, i);
                }
            }
        });
        ((RefreshListBinding) this.binding).emptyView.hideRetry();
        ((RefreshListBinding) this.binding).emptyView.setEmptyText(getString(R.string.reward_sms_empty));
        loadThreads();
        addPaddingBottom4List(((RefreshListBinding) this.binding).listView);
        // Unlike the all-threads list, no video history listener is added and no account status is
        // fetched.
        registerDeleteReceiver();
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new ConversationPagerAdapter(this, this);
        }
        return this.adapter;
    }

    @Override
    public void refresh() {
        if (this.currentFragment instanceof Refreshable) {
            ((Refreshable) this.currentFragment).refresh();
        }
    }

    @Override
    public void onThreadUpdated(ThreadItem threadItem) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are cleared only while the binding still exists.
        if (this.binding != null) {
            ((RefreshListBinding) this.binding).listView.removeAllViews();
        }
    }

    @Override
    public void onThreadAdded(ThreadItem threadItem) {
    }

    // The list holds a single group entry.
    @Override
    public void loadData() {
        // The loading indicator is shown and hidden within the same call, since the one-item list
        // is built synchronously.
        setLoadingVisible(true);
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(new GroupThread());
        replaceItems(arrayList);
        dismissLoading();
    }

    @Override
    public void perform() {
        if (this.currentFragment instanceof ActionCallback) {
            ((ActionCallback) this.currentFragment).perform();
        }
    }
}
