/*
 * Shows every conversation thread in a vertical list and keeps the VIP state of user profiles up
 * to date. loadData reads the threads from the chat repository, sorts them, drops blocked contacts
 * and hands them to ConversationLoadConsumer, which fills the adapter and calls
 * fetchAccountStatus; updateItem does the same for one changed thread. fetchAccountStatus sends
 * the collected user jids to the account service, AccountStatusMapper writes the reply into the
 * listed threads, and ListUpdateConsumer redraws the list. Only one status request is live at a
 * time, held in requestDisposable.
 */
package app.chat.conversation.list;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import app.camera.filter.VideoHistoryManager;
import app.main.core.module.util.ChatHelper;
import app.history.adapter.ConversationAdapter;
import app.chat.model2.ThreadItem;
import app.chat.conversation.ChatManager;
import app.chat.conversation.ProfileSortComparator;
import app.chat.conversation.SpecialFirstComparator;
import app.chat.ApiClient2;
import app.config.AppConfig;
import app.databinding.RefreshListBinding;
import app.dialog2.ActionCallback;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.messages.converstions.MiConversationListFragment;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListFragment extends MiConversationListFragment implements ActionCallback {
    /**
     * Holds the pending account status request; it is replaced on each fetch and disposed on
     * destroy.
     */
    public Disposable requestDisposable;
    /**
     * Shared by every status request, with its keys overwritten before each one.
     */
    public RequestParams requestParams = new RequestParams();

    // Collects the jids of user threads, at most 200 of them.
    public String[] collectUserJids(List<Object> list) {
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i) instanceof ThreadItem) && ((ThreadItem) list.get(i)).profile != null) {
                String jId = ((ThreadItem) list.get(i)).profile.getJId();
                // Only jids that begin with "user", in any letter case, are sent; empty jids and
                // other kinds of entity are skipped.
                if (!TextUtils.isEmpty(jId) && jId.toLowerCase().startsWith("user")) {
                    arrayList.add(jId);
                }
            }
            // The size is checked after each item, so the array stops at 200 entries: a list with
            // 250 user threads yields the first 200 in list order.
            if (arrayList.size() >= 200) {
                break;
            }
        }
        return arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Returns the account of the first entry whose jid equals str, or null when none matches;
     * TextUtils.equals also treats two null jids as equal.
     */
    public VCProto.UserAccount findUserAccount(String str, List<VCProto.AccountInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).jid, str)) {
                return list.get(i).userAccount;
            }
        }
        return null;
    }

    public final void fetchAccountStatus(List<Object> list) {
        // An earlier request still in flight is dropped, so its consumer never runs after a newer
        // request starts.
        if (this.requestDisposable != null) {
            this.requestDisposable.dispose();
        }
        String[] collectUserJids = collectUserJids(list);
        // With no user jids, no request is sent and the list keeps its current VIP values.
        if (collectUserJids.length > 0) {
            this.requestParams.put("targetJid", collectUserJids);
            this.requestParams.put("action", AppConfig.updatePlanB);
            this.requestParams.put("type", AppConfig.updateDefault);
            // The request is subscribed on the io scheduler and the redraw is observed on the main
            // thread; errors go to IgnoreErrorConsumer.
            this.requestDisposable = ApiProvider.requestAccountService(this.requestParams).map(new AccountStatusMapper(this, list)).compose(createDestroyObservable()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListUpdateConsumer(this), IgnoreErrorConsumer.INSTANCE);
        }
    }

    @Override
    public void onItemLongClick(Object obj, View view) {
        // Every long-clicked item is taken to be a ThreadItem.
        showDeletePopup((ThreadItem) obj, view);
    }

    @Override
    public void tryLazyInit() {
        // Registers this fragment with the chat event hub so that thread changes reach it.
        ChatManager.getInstance().getEventHub().listeners.add(this);
        ((RefreshListBinding) this.binding).listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RefreshListBinding) this.binding).listView.setAdapter(getAdapter());
        ((RefreshListBinding) this.binding).listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Scroll state changes go to whatever listener the scrollListener field holds at
                // that moment, if any.
                RecyclerView.OnScrollListener scrollListener = ConversationListFragment.this.scrollListener;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, i);
                }
            }
        });
        ((RefreshListBinding) this.binding).emptyView.hideRetry();
        ((RefreshListBinding) this.binding).emptyView.setEmptyText(getString(R.string.reward_sms_empty));
        // Threads are requested only after the adapter is attached to the list.
        loadThreads();
        addPaddingBottom4List(((RefreshListBinding) this.binding).listView);
        VideoHistoryManager.instance.addListener(this);
        registerDeleteReceiver();
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new ConversationAdapter(this);
        }
        return this.adapter;
    }

    @Override
    public void updateItem(ThreadItem threadItem) {
        // Updates for blocked jids are ignored; the item's profile must not be null.
        if (!ApiHelper.isBlocked(threadItem.profile.getJId())) {
            ThreadItem existingItem = findConversation(threadItem);
            // A thread not yet in the adapter is appended; a known one is replaced at the index
            // that indexOf reports.
            if (existingItem == null) {
                this.adapter.items.add(threadItem);
            } else {
                int indexOf = this.adapter.items.indexOf(existingItem);
                if (indexOf >= 0 && indexOf < this.adapter.items.size()) {
                    this.adapter.items.set(indexOf, threadItem);
                }
            }
            String jid = ApiClient2.getCurrentUserId();
            // The whole list is re-sorted against the current user's jid before the status request
            // and the redraw, so a new or changed thread takes its sorted place.
            Collections.sort(this.adapter.items, new SpecialFirstComparator(jid));
            fetchAccountStatus(this.adapter.items);
            refreshList();
        }
    }

    @Override
    public void loadData() {
        setLoadingVisible(true);
        // Sorts by ProfileSortComparator against the current user's jid, then drops blocked
        // contacts, before ConversationLoadConsumer or LoadErrorConsumer receives the result.
        ChatHelper.subscribeOrDefault(((Observable<List<Object>>) (Observable) ChatManager.getInstance().getRepository().loadConversations()).map(new Function<List<Object>, List<Object>>() {
            @Override
            public List<Object> apply(List<Object> list) throws Exception {
                String jid = ApiClient2.getCurrentUserId();
                Collections.sort(list, new ProfileSortComparator(jid));
                return list;
            }
        }).map(ChatHelper::filterBlockedContacts), createDestroyObservable(), new ConversationLoadConsumer(this), new LoadErrorConsumer(this));
        // Runs right after the subscription call returns; both consumers call dismissLoading as
        // well.
        dismissLoading();
    }

    @Override
    public void onItemClick(Object obj) {
        onItemClick2(obj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.binding != null) {
            ((RefreshListBinding) this.binding).listView.removeAllViews();
        }
        // Stops a pending status request so that its consumer does not refresh a destroyed view.
        if (this.requestDisposable != null) {
            this.requestDisposable.dispose();
        }
    }

    @Override
    public void perform() {
        // Logs a message page view tagged "all".
        AnalyticsEvents.logMessagePageShow("all");
    }
}
