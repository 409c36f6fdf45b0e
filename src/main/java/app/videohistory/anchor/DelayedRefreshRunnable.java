/*
 * Runnable that, when run, triggers a refresh of the fragment's visitor recycler through its data
 * binding; the binding is dereferenced without a check, so it must exist at that moment.
 */
package app.videohistory.anchor;

import app.ui.visibility.BaseBindingFragment;
import app.databinding.RecyclerListBinding3;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

public final class DelayedRefreshRunnable implements Runnable {

    public final MiAnchorVideoHistoryFragment owner;

    public DelayedRefreshRunnable(MiAnchorVideoHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseBindingFragment fragment = owner;
        int initialIndex = MiAnchorVideoHistoryFragment.INITIAL_INDEX;
        ((RecyclerListBinding3) fragment.binding)
                .visitorRecycler.onRefresh();
    }
}
