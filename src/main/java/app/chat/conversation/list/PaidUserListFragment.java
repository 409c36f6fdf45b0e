/*
 * Shows only the conversations of paid users, as one page that reports to an adapter host.
 * loadData reads the threads, sorts them and removes drafts, the current user's thread, the
 * manager's thread and blocked contacts. AccountFetchFunction then asks the account service which
 * users are paid, and PaidAccountStatusMapper keeps those threads. RefreshSuccessConsumer shows
 * the result and sends the summed unread count to the host; any added or updated thread triggers a
 * full reload, and only one load is live at a time, held in loadDisposable.
 */
package app.chat.conversation.list;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.history.adapter.PagerCallbackImpl;
import app.main.core.module.util.ChatHelper;
import app.chat.model2.MessageDraft;
import app.chat.ApiClient2;
import app.chat.model2.ThreadItem;
import app.chat.conversation.ChatManager;
import app.chat.conversation.ProfileSortComparator;
import app.databinding.RefreshListBinding;
import app.ui.visibility.Refreshable;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.RequestParams;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaidUserListFragment extends ConversationListFragment implements Refreshable {
    /**
     * Receives unread count updates; it is cast to PagerCallbackImpl when used and cleared on
     * destroy, so later consumers skip it.
     */
    public PaidAdapterHost adapterHost;
    public Disposable loadDisposable;
    /**
     * Used only by AccountFetchFunction; because it is separate from the inherited requestParams,
     * the two request paths write to different maps.
     */
    public RequestParams paidRequestParams = new RequestParams();

    public interface PaidAdapterHost {
    }

    @Override
    public void onThreadUpdated(ThreadItem threadItem) {
        // Any thread change reloads the whole list, since paid status is known only after the
        // account request.
        loadData();
    }

    @Override
    public void tryLazyInit() {
        super.tryLazyInit();
        AnalyticsEvents.logMessagePageShow("paid_user");
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void removeItemAt(int i) {
        super.removeItemAt(i);
        if (this.adapterHost != null) {
            ((PagerCallbackImpl) this.adapterHost).view.updateUnreadCount(0, sumPaidCounts(getItems()));
        }
    }

    @Override
    public void onThreadAdded(ThreadItem threadItem) {
        loadData();
    }

    @Override
    public void loadData() {
        // Skips the load when the activity is gone or finishing or the view binding is null, since
        // the consumers touch the view.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || this.binding == null) {
        } else {
            if (this.loadDisposable != null) {
                // A load still in progress is dropped so that an older result cannot replace a
                // newer one.
                this.loadDisposable.dispose();
                this.loadDisposable = null;
            }
            ((RefreshListBinding) this.binding).refreshLayout.setColorSchemeColors(MiApp.instance.getResources().getColor(R.color.colorAccent));
            ((RefreshListBinding) this.binding).refreshLayout.setRefreshing(true);
            // The chain runs in order: sort and filter, drop blocked contacts, then the account
            // request; the result goes to RefreshSuccessConsumer or RefreshErrorConsumer.
            this.loadDisposable = ChatHelper.subscribeOrDefault(((Observable<List<Object>>) (Observable) ChatManager.getInstance().getRepository().loadConversations()).map(new Function<List<Object>, List<Object>>() {
                // Sorts the threads and leaves out drafts, the user's own thread and the manager's thread.
                @Override
                public List<Object> apply(List<Object> list) throws Exception {
                    String jid = ApiClient2.getCurrentUserId();
                    Collections.sort(list, new ProfileSortComparator(jid));
                    List<Object> filtered = new ArrayList<>();
                    String currentJid = ApiClient2.getCurrentUserId();
                    String managerJid = SessionManager.getInstance().getManagerJid();
                    for (Object item : list) {
                        if (item instanceof MessageDraft) {
                            continue;
                        }
                        ThreadItem threadItem = (ThreadItem) item;
                        // Matching uses entityId, and TextUtils.equals treats a null id as equal
                        // to a null jid.
                        if (TextUtils.equals(threadItem.entityId, currentJid) || TextUtils.equals(threadItem.entityId, managerJid)) {
                            continue;
                        }
                        filtered.add(threadItem);
                    }
                    return filtered;
                }
            }).map(ListTransformer.INSTANCE).flatMap(new AccountFetchFunction(this)), createDestroyObservable(), new RefreshSuccessConsumer(this), new RefreshErrorConsumer(this));
        }
    }

    /**
     * Adds up unreadCount over ThreadItem entries only; for example, threads with 2 and 3 unread
     * plus one other item give 5. An exception during the loop returns the sum reached so far.
     */
    public final Integer sumPaidCounts(List<Object> list) {
        int i = 0;
        try {
            for (Object next : list) {
                if (next instanceof ThreadItem) {
                    i += ((ThreadItem) next).unreadCount;
                }
            }
        } catch (Exception e) {
        }
        return Integer.valueOf(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy already disposes the inherited status request; this call stops the paid
        // load as well.
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
        }
        this.adapterHost = null;
    }

    @Override
    public void perform() {
        AnalyticsEvents.logMessagePageShow("paid_user");
    }
}
