/*
 * UI-thread task that opens the home tab numbered by type on the activity through the presenter's
 * host. ActivityPresenter.jumpOnlineUser posts it with type 1.
 */
package app.activity.ui;

import android.app.Activity;

public final class ShowEntryTypeTask implements Runnable {

    public final ActivityPresenter presenter;
    public final Activity activity;
    public final int type;

    public ShowEntryTypeTask(ActivityPresenter presenter, Activity activity, int type) {
        this.presenter = presenter;
        this.activity = activity;
        this.type = type;
    }

    public final void run() {
        this.presenter.host.openHomeTab(this.activity, this.type, 0, 0);
    }
}
