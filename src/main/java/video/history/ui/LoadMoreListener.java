/*
 * Forwards the recycler's load-more event to the fragment's static loadHistoryAsync. Unlike
 * RefreshListener, it leaves offset and loadedItems as they are.
 */
package video.history.ui;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;

public class LoadMoreListener implements OneLoadingLayout.OnLoadMoreListener {

    public final MiVideoHistoryFragment fragment;

    public LoadMoreListener(MiVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MiVideoHistoryFragment.loadHistoryAsync(fragment);
    }
}
