/*
 * Load-more handler for the recycler; unlike AnchorRefreshListener it leaves pageOffset and
 * pendingList as they are, so the fragment's loadPage sees the current offset.
 */
package app.videohistory.anchor;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;

public class LoadMoreListener implements OneLoadingLayout.OnLoadMoreListener {

    public final MiAnchorVideoHistoryFragment fragment;

    public LoadMoreListener(MiAnchorVideoHistoryFragment miAnchorVideoHistoryFragment) {
        this.fragment = miAnchorVideoHistoryFragment;
    }

    @Override
    public void onLoadMore() {
        int offset = this.fragment.pageOffset;
        MiAnchorVideoHistoryFragment.loadPage(this.fragment);
    }
}
