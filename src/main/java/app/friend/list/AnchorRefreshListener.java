/*
 * Handles a pull-to-refresh on an AnchorFriendsFragment. It clears that fragment's paging cursor,
 * sets noMorePages to true and calls loadFriends.
 */
package app.friend.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtavik.happy.module.friends.anchor.AnchorFriendsFragment;

public final class AnchorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AnchorFriendsFragment fragment;

    @Override
    public final void onRefresh() {
        AnchorFriendsFragment anchorFriendsFragment = this.fragment;
        // An empty cursor makes loadFriends start from the first page.
        anchorFriendsFragment.nextPageJid = "";
        anchorFriendsFragment.noMorePages = true;
        anchorFriendsFragment.loadFriends();
    }

    public AnchorRefreshListener(AnchorFriendsFragment anchorFriendsFragment) {
        this.fragment = anchorFriendsFragment;
    }
}
