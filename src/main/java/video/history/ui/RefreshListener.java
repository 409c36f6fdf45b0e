/*
 * Handles pull-to-refresh by resetting paging. offset goes back to 0 and loadedItems is emptied
 * before loadHistoryAsync runs, so the reload starts from the beginning.
 */
package video.history.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MiVideoHistoryFragment fragment;

    public RefreshListener(MiVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        fragment.offset = 0;
        fragment.loadedItems.clear();
        MiVideoHistoryFragment.loadHistoryAsync(fragment);
    }
}
