/*
 * Posted by FilterDataObserver while the list is scrolling; refreshes the observer's fragment's
 * recycler once the message queue reaches it.
 */
package app.videohistory.anchor;

import app.databinding.RecyclerListBinding3;

public final class RefreshPostRunnable implements Runnable {

    public final FilterDataObserver owner;

    public RefreshPostRunnable(FilterDataObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((RecyclerListBinding3) owner.fragment.binding)
                .visitorRecycler.onRefresh();
    }
}
