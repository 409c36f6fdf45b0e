/*
 * On a failed paid-user load, stops the refresh spinner and reports an unread count of 0 to the
 * adapter host, leaving the shown items as they were.
 */
package app.chat.conversation.list;

import androidx.databinding.ViewDataBinding;

import app.history.adapter.PagerCallbackImpl;
import app.databinding.RefreshListBinding;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer implements Consumer<Throwable> {
    public final PaidUserListFragment fragment;

    public RefreshErrorConsumer(PaidUserListFragment paidUserListFragment) {
        this.fragment = paidUserListFragment;
    }

    @Override
    public final void accept(Throwable th) {
        PaidUserListFragment paidUserListFragment = this.fragment;
        ViewDataBinding binding = paidUserListFragment.binding;
        // Nothing is touched once the view binding is gone.
        if (binding != null) {
            ((RefreshListBinding) binding).refreshLayout.setRefreshing(false);
            PaidUserListFragment.PaidAdapterHost adapterHost = paidUserListFragment.adapterHost;
            // The host is null after onDestroy, so the count update is skipped then.
            if (adapterHost != null) {
                ((PagerCallbackImpl) adapterHost).view.updateUnreadCount(0, 0);
            }
        }
    }
}
