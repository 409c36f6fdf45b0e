/*
 * Logs a profile click for the user id, then opens that user's detail screen from the given
 * activity with source "activity_page". ActivityPresenter.jumpPersonDetail posts it on the UI
 * thread.
 */
package app.activity.ui;

import android.app.Activity;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.mine.MiUserDetailActivity;

public final class ShowUserDetailRunnable implements Runnable {
    public final String userId;
    public final Activity activity;

    public ShowUserDetailRunnable(String userId, Activity activity) {
        this.userId = userId;
        this.activity = activity;
    }

    public final void run() {
        AnalyticsEvents.logActivityProfileClickResult(this.userId);
        MiUserDetailActivity.startWithJid(this.activity, this.userId, "activity_page", null);
    }
}
