/*
 * Posted by EntryWebCallback.jumpMain. It opens the home tab with 0 for anchor users and 1 for all
 * others.
 */
package app.activity.ui;

import android.app.Activity;

import app.billing.gems.SessionManager;

public final class ShowViewTask implements Runnable {

    public final EntryWebCallback host;
    public final Activity activity;

    public ShowViewTask(EntryWebCallback host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void run() {
        host.resultPage.openHomeTab(activity, SessionManager.isCurrentUserAnchor()? 0 : 1,0,0);
    }
}
