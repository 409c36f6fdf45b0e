/*
 * Runnable that calls onRefresh on the fragment's recycler widget. The binding must be non-null
 * when it runs, or the field access throws.
 */
package video.history.ui;

import app.databinding.RecyclerListBinding3;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

public final class FragmentRefreshTask implements Runnable {
    public final MiVideoHistoryFragment fragment;

    @Override
    public final void run() {
        ((RecyclerListBinding3) this.fragment.binding).visitorRecycler.onRefresh();
    }

    public FragmentRefreshTask(MiVideoHistoryFragment miVideoHistoryFragment) {
        this.fragment = miVideoHistoryFragment;
    }
}
