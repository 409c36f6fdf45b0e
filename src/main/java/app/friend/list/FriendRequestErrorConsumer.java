/*
 * Error handler for the friend request load, holding the fragment and the header binding the load
 * was started for.
 */
package app.friend.list;

import app.databinding.OneRecyclerBaseBinding;
import io.reactivex.functions.Consumer;

public final class FriendRequestErrorConsumer implements Consumer {
    public final AnchorFriendListFragment fragment;
    public final OneRecyclerBaseBinding binding;

    @Override
    public final void accept(Object obj) {
        AnchorFriendListFragment anchorFriendListFragment = this.fragment;
        OneRecyclerBaseBinding oneRecyclerBaseBinding = this.binding;
        Throwable th = (Throwable) obj;
        if (oneRecyclerBaseBinding != null) {
            // The empty view is shown only when the adapter holds an empty list. A failed later
            // page leaves the rows already loaded on screen.
            if (oneRecyclerBaseBinding.recycler.getAdapter() != null && oneRecyclerBaseBinding.recycler.getAdapter().data != null && oneRecyclerBaseBinding.recycler.getAdapter().data.size() == 0) {
                anchorFriendListFragment.setEmptyVisible(0, oneRecyclerBaseBinding);
            }
            // Both the refresh and the load-more indicators are stopped, whichever one started the
            // request.
            oneRecyclerBaseBinding.recycler.stopRefreshing();
            oneRecyclerBaseBinding.recycler.stopLoadingMore();
        }
    }

    public FriendRequestErrorConsumer(AnchorFriendListFragment anchorFriendListFragment, OneRecyclerBaseBinding oneRecyclerBaseBinding) {
        this.fragment = anchorFriendListFragment;
        this.binding = oneRecyclerBaseBinding;
    }
}
