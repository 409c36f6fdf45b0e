/*
 * Conversation list fragment that loads threads from the chat repository, drops those whose
 * profile is blocked, and sorts the rest. It then places a ContactThread entry in front and hands
 * the result to a lazily created ConversationAdapter. Single updates go through updateItem, which
 * filters, replaces or appends, and re-sorts in place. Long clicks open the delete popup, whose
 * result is reported through ConversationDeleteObserver. The adapter's items list is the only
 * state that these paths share.
 */
package app.chat.conversation.list;

import android.view.View;

import app.main.core.module.util.ChatHelper;
import app.chat.conversation.ChatManager;
import app.chat.conversation.ProfileSortComparator;
import app.chat.conversation.SpecialFirstComparator;
import app.chat.ApiClient2;
import app.chat.model2.ContactThread;
import app.chat.model2.ThreadItem;
import app.databinding.RefreshListBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.history.adapter.ConversationAdapter;

import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.messages.converstions.MiConversationListFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListFragmentImpl extends MiConversationListFragment {

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // The adapter is created once and reused; loadData and updateItem write into the adapter
        // field directly, so getAdapter must have run before they touch adapter.items.
        if (adapter == null) {
            adapter = new ConversationAdapter(this);
        }
        return adapter;
    }

    @Override
    public void loadData() {
        // The mapped list is filtered on the repository's emission and passed, together with
        // createDestroyObservable, to ChatHelper.subscribeOrDefault, which receives both the
        // success consumer and the error consumer.
        ChatHelper.subscribeOrDefault(ChatManager.getInstance().getRepository().loadConversations()
                        .map(new Function<List<ThreadItem>, List<ThreadItem>>() {
                            @Override
                            public List<ThreadItem> apply(List<ThreadItem> threadItems) throws Exception {
                                // drop conversations with blocked users
                                List<ThreadItem> list = new ArrayList<>();
                                for (ThreadItem threadItem : threadItems) {
                                    // Unlike updateItem, this reads threadItem.profile with no
                                    // null check.
                                    String jid = threadItem.profile.getJId();
                                    if (!ApiHelper.isBlocked(jid)) {
                                        list.add(threadItem);
                                    }
                                }
                                return list;
                            }
                        }),
                createDestroyObservable(),
                new Consumer<List<ThreadItem>>() {
                    @Override
                    public void accept(List<ThreadItem> threadItems) throws Exception {
                        // Sorting happens before the ContactThread is inserted, so that entry
                        // always sits at index 0 after a full load. ConversationAdapter renders
                        // ContactThread with VideoHistoryAdapter.
                        Collections.sort(threadItems, new ProfileSortComparator(ApiClient2.getCurrentUserId()));
                        threadItems.add(0, new ContactThread());
                        // The whole adapter list is replaced, so items added earlier through
                        // updateItem are discarded on every reload.
                        adapter.items.clear();
                        adapter.items.addAll(threadItems);
                        refreshList();
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, only the loading indicator is dismissed, and the previous
                        // items stay on screen.
                        dismissLoading();
                    }
                });

    }

    @Override
    public void updateItem(ThreadItem item) {
        // A null profile is looked up as an empty id rather than dereferenced.
        String jid = item.profile != null ? item.profile.getJId() : "";
        if (ApiHelper.isBlocked(jid)) {
            return;
        }
        // An existing match is replaced in place, keeping the list free of duplicates; otherwise
        // the item is appended and positioned by the sort below.
        ThreadItem old = findConversation(item);
        if (old == null) {
            adapter.items.add(item);
        } else {
            final int index = adapter.items.indexOf(old);
            // The bounds check guards against indexOf returning -1 if the match is not identical
            // under equals.
            if (index >= 0 && index < adapter.items.size()) {
                adapter.items.set(index, item);
            }
        }
        // This uses SpecialFirstComparator, not the ProfileSortComparator from loadData, and sorts
        // the whole list, including the ContactThread added at load time.
        Collections.sort(adapter.items, new SpecialFirstComparator(ApiClient2.getCurrentUserId()));
        refreshList();
    }

    @Override
    public void onItemClick(Object item) {
        onItemClick2(item);
    }

    @Override
    public void onItemLongClick(Object item, View view) {
        // The cast assumes only ThreadItem rows report long clicks; ConversationLongClickListener
        // passes its ThreadItem here.
        showDeletePopup((ThreadItem) item, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The super call runs first; afterwards the binding is cast to RefreshListBinding and its
        // listView children are removed.
        if (binding != null) {
            ((RefreshListBinding) binding).listView.removeAllViews();
        }
    }

    @Override
    public void onHistorySaved(VideoHistoryInfo info) {
        if (info == null) {
            return;
        }
        // A null info returns early; any non-null info triggers the same removal regardless of its
        // contents.
        removeVideoHistoryItem();
    }

}
