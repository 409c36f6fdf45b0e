/*
 * Posted by HistoryDataObserver while the list scrolls. When it runs it refreshes the recycler of
 * the observer's fragment, whose binding must still be set.
 */
package video.history.ui;

import app.databinding.RecyclerListBinding3;

public final class HistoryRefreshRunnable implements Runnable {
    public final HistoryDataObserver owner;

    @Override
    public final void run() {
        ((RecyclerListBinding3) this.owner.fragment.binding).visitorRecycler.onRefresh();
    }

    public HistoryRefreshRunnable(HistoryDataObserver historyDataObserver) {
        this.owner = historyDataObserver;
    }
}
