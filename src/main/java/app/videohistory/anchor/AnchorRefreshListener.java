/*
 * Pull-to-refresh handler that restarts paging from the top by zeroing the fragment's page offset
 * and clearing the accumulated pending list before loading a page.
 */
package app.videohistory.anchor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

public class AnchorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MiAnchorVideoHistoryFragment fragment;

    public AnchorRefreshListener(MiAnchorVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Both resets must come before loadPage; FragmentApiCallback replaces the adapter data
        // instead of appending only when pendingList is empty.
        this.fragment.pageOffset = 0;
        this.fragment.pendingList.clear();
        MiAnchorVideoHistoryFragment.loadPage(this.fragment);
    }
}
