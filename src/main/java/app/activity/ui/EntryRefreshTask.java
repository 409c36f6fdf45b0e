/*
 * UI-thread task posted by ActivityPresenter.closePager that releases the presenter's host panel.
 */
package app.activity.ui;

public final class EntryRefreshTask implements Runnable {
    public final ActivityPresenter presenter;

    public EntryRefreshTask(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public final void run() {
        this.presenter.host.release();
    }
}
