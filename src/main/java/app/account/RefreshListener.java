/*
 * Load-more hook for the friend request list: each call asks the holder for the page after its
 * current pageJid, using the activity found from the bound view.
 */
package app.account;

import app.databinding.OneRecyclerBaseBinding;

import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.utility.UIHelper;

public class RefreshListener implements OneLoadingLayout.OnLoadMoreListener {
    public final FriendRequestViewHolder holder;

    public final OneRecyclerBaseBinding binding;

    public RefreshListener(final FriendRequestViewHolder holder, final OneRecyclerBaseBinding binding) {
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onLoadMore() {
        holder.loadFriendRequests(UIHelper.getActivityFromView(binding.getRoot()), binding);
    }
}
