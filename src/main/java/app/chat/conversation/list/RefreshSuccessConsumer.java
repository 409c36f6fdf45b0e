/*
 * Shows a finished paid-user load: the received list replaces the fragment's items, the refresh
 * spinner stops, and the unread total of the new items goes to the adapter host.
 */
package app.chat.conversation.list;

import app.history.adapter.PagerCallbackImpl;
import app.databinding.RefreshListBinding;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RefreshSuccessConsumer implements Consumer<List<Object>> {
    public final PaidUserListFragment fragment;

    public RefreshSuccessConsumer(PaidUserListFragment paidUserListFragment) {
        this.fragment = paidUserListFragment;
    }

    @Override
    public final void accept(List<Object> list) {
        PaidUserListFragment paidUserListFragment = this.fragment;
        // Skipped entirely when the view binding is gone, which leaves the old items in place.
        if (paidUserListFragment.binding != null) {
            paidUserListFragment.replaceItems(list);
            // Counted from the received list; for example, paid threads with 1 and 4 unread report
            // 5.
            int sumPaidCounts = paidUserListFragment.sumPaidCounts(list);
            ((RefreshListBinding) paidUserListFragment.binding).refreshLayout.setRefreshing(false);
            PaidUserListFragment.PaidAdapterHost adapterHost = paidUserListFragment.adapterHost;
            if (adapterHost != null) {
                ((PagerCallbackImpl) adapterHost).view.updateUnreadCount(0, sumPaidCounts);
            }
        }
    }
}
