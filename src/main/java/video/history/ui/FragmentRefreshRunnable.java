/*
 * Runnable that asks the fragment's recycler widget to refresh when it runs. The fragment is read
 * through its base binding type, and that binding must be a RecyclerListBinding3 or the cast
 * fails.
 */
package video.history.ui;

import app.databinding.RecyclerListBinding3;
import app.ui.visibility.BaseBindingFragment;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

public final class FragmentRefreshRunnable implements Runnable {
    public final MiVideoHistoryFragment task;

    @Override
    public final void run() {
        // The fragment's binding must already be set when this
        // runs.
        BaseBindingFragment baseBindingFragment = this.task;
        ((RecyclerListBinding3) baseBindingFragment.binding).visitorRecycler.onRefresh();
    }

    public FragmentRefreshRunnable(MiVideoHistoryFragment fragment) {
        this.task = fragment;
    }
}
