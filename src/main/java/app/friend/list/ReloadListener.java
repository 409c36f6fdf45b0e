/*
 * Turns a load-more request from the loading layout into a fresh friend-request load on the
 * fragment, passing along the fragment's header binding.
 */
package app.friend.list;

import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;

public class ReloadListener implements OneLoadingLayout.OnLoadMoreListener{

    public final AnchorFriendListFragment fragment;

    public ReloadListener(AnchorFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadFriendRequests(fragment.binding.headerBinding);
    }
}
