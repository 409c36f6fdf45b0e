/*
 * Observes the loaded history map and copies this tab's list into the fragment's historyItems. The
 * fragment's isMatch flag picks the map key. On the first successful update it sets up the
 * recycler with refresh, load-more and view-holder factory objects. On later updates it asks the
 * recycler to refresh, posting the call when the list is not idle.
 */
package video.history.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.SessionManager;
import app.databinding.RecyclerListBinding3;
import app.resource.Resource;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

import java.util.List;
import java.util.Map;

public class HistoryDataObserver implements Observer<Resource<Map<String, List<VideoHistoryItem>>>> {
    public final MiVideoHistoryFragment fragment;

    public HistoryDataObserver(MiVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Map<String, List<VideoHistoryItem>>> mapResource) {
        // Loading and error states are ignored; only SUCCESS changes anything.
        if (mapResource != null && mapResource.status == Resource.Status.SUCCESS) {
            // For example, a match tab reads data.get("match"). A missing key leaves historyItems
            // empty after the clear.
            String key = fragment.isMatch ? "match" : "video";
            List<VideoHistoryItem> res = mapResource.data.get(key);
            fragment.historyItems.clear();
            if (res != null && res.size() > 0) {
                fragment.historyItems.addAll(res);
            }
            // isLoading only becomes true after the first update, so this branch refreshes on
            // later updates only.
            if (fragment.isLoading && fragment.binding != null) {
                // While the list is dragging or settling, the refresh is deferred through the
                // RecyclerView's post queue.
                if (((RecyclerListBinding3) fragment.binding).visitorRecycler.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    ((RecyclerListBinding3) fragment.binding).visitorRecycler.getRecyclerView().post(new HistoryRefreshRunnable(this));
                } else {
                    ((RecyclerListBinding3) fragment.binding).visitorRecycler.onRefresh();
                }
            }
            // The flag is set before the user check. When user info is null, init is skipped and
            // later updates do not retry it.
            if (!fragment.isLoading) {
                fragment.isLoading = true;
                // 首次收到数据时初始化列表
                if (SessionManager.getInstance().getUserInfo() != null) {
                    ((RecyclerListBinding3) fragment.binding).visitorRecycler.init(new RefreshListener(fragment), new LoadMoreListener(fragment), new VideoHistoryViewFactory(fragment));
                    ((RecyclerListBinding3) fragment.binding).visitorRecycler.setEmptyText(R.string.video_history_empty);
                }
            }
        }
    }
}
