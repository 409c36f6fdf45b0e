/*
 * UI-thread task posted by ActivityPresenter.jumpMain. It opens home tab 1 for non-anchor users
 * and tab 0 for anchors, through the presenter's host.
 */
package app.activity.ui;

import android.app.Activity;

import app.billing.gems.SessionManager;

public final class ShowGiftDialogTask implements Runnable {

    public final ActivityPresenter presenter;
    public final Activity activity;

    public ShowGiftDialogTask(ActivityPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public final void run() {
        this.presenter.host.openHomeTab(this.activity, !SessionManager.isCurrentUserAnchor() ? 1 : 0, 0, 0);
    }
}
