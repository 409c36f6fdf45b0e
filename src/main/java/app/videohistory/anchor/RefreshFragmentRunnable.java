/*
 * Runnable that triggers the visitor recycler's refresh through the fragment's binding; the
 * binding is cast and used without a check, so it must still exist when the runnable runs.
 */
package app.videohistory.anchor;

import app.databinding.RecyclerListBinding3;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

public final class RefreshFragmentRunnable implements Runnable {

    public final MiAnchorVideoHistoryFragment fragment;

    public RefreshFragmentRunnable(MiAnchorVideoHistoryFragment miAnchorVideoHistoryFragment) {
        this.fragment = miAnchorVideoHistoryFragment;
    }

    @Override
    public final void run() {
        ((RecyclerListBinding3) fragment.binding).visitorRecycler.onRefresh();
    }
}
