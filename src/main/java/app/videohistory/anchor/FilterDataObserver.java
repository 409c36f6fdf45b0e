/*
 * Observes the video-history resource and fills the fragment's history list from the map entry
 * that the fragment's filter type selects. On the first successful emission it sets up the
 * recycler with the refresh, load-more and holder listeners. On later emissions it triggers a
 * refresh, posting it for later while the list is still scrolling. The fragment's loading flag
 * separates the two cases.
 */
package app.videohistory.anchor;

import androidx.lifecycle.Observer;

import app.resource.Resource;
import app.databinding.RecyclerListBinding3;
import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FilterDataObserver implements Observer {

    public final MiAnchorVideoHistoryFragment fragment;

    public FilterDataObserver(MiAnchorVideoHistoryFragment miAnchorVideoHistoryFragment) {
        this.fragment = miAnchorVideoHistoryFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null && resource.status == Resource.Status.SUCCESS) {
            int filterType = fragment.filterType;
            // Filter 0 reads "goddess_wall", 1 reads "friend", and any other value reads "all";
            // for example, filterType 2 gives "all".
            String key = filterType != 0 ? filterType != 1 ? "all" : "friend" : "goddess_wall";
            Map map;
            if ((map = (Map) resource.data) != null) {
                List list = (List) map.get(key);
                // The list is cleared even when the key is missing, so a missing entry leaves the
                // history empty.
                fragment.videoHistoryList.clear();
                if (list != null && list.size() > 0) {
                    fragment.videoHistoryList.addAll(list);
                }
                // This runs only once setup has happened (loading true); the first emission skips
                // it and initializes below instead.
                if (fragment.loading && fragment.binding != null) {
                    // Refresh once the list has stopped scrolling.
                    if (((RecyclerListBinding3) fragment.binding).visitorRecycler.getRecyclerView().getScrollState() !=
                            0) {
                        ((RecyclerListBinding3) fragment.binding)
                                .visitorRecycler.getRecyclerView().post(new RefreshPostRunnable(this));
                    } else {
                        ((RecyclerListBinding3) fragment.binding)
                                .visitorRecycler.onRefresh();
                    }
                }
                // loading is set before init, so later emissions take the refresh path above
                // rather than initializing again.
                if (!fragment.loading) {
                    fragment.loading = true;
                    MiAnchorVideoHistoryFragment fragment = this.fragment;
                    Objects.requireNonNull(fragment);
                    // Without a logged-in user the recycler is not initialized, but loading stays
                    // true, so later emissions still go down the refresh path.
                    if (SessionManager.getInstance().getUserInfo() != null) {
                        ((RecyclerListBinding3) fragment.binding).visitorRecycler.init(new AnchorRefreshListener(fragment), new LoadMoreListener(fragment), new AnchorHolderFactory(fragment));
                        ((RecyclerListBinding3) fragment.binding).visitorRecycler.setEmptyText(R.string.video_history_empty);
                    }
                }
            }
        }
    }
}
