/*
 * Runnable that opens home tab 1 on the given activity through the owner's result page, with both
 * trailing arguments zero.
 */
package app.activity.ui;

import android.app.Activity;

public final class ShowBannerTask implements Runnable {
    public final EntryWebCallback owner;
    public final Activity activity;

    public ShowBannerTask(EntryWebCallback owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public final void run() {
        this.owner.resultPage.openHomeTab(this.activity, 1, 0, 0);
    }
}
