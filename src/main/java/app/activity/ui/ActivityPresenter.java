/*
 * Handles the activity page's actions. Each one posts its work to the activity's UI thread, unless
 * the activity is finishing or destroyed. Event details load a URL into the page's web view, and
 * closing releases the host panel. The main and online-user jumps open a home tab, a person jump
 * opens a user profile, and a load error shows the error view. onLogEvent alone runs on the
 * calling thread, reporting the first track to the host's load timer when one exists.
 */
package app.activity.ui;

import android.app.Activity;

import app.activity.page.ActivityPageActions;
import app.activity.page.PageLoadTimer;
import app.databinding.ActivityBinding;

public class ActivityPresenter implements ActivityPageActions {

    public final WebPagePanel host;
    public final Activity activity;
    public final ActivityBinding binding;

    public ActivityPresenter(WebPagePanel host, Activity activity, ActivityBinding binding) {
        this.host = host;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void enterEventDetails(String url) {
        // The guard keeps tasks from touching the views of an activity that is going away.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Activity currentActivity = this.activity;
            ActivityBinding currentBinding = this.binding;
            currentActivity.runOnUiThread(new ShowErrorTask(this, url, currentBinding));
        }

    }

    @Override
    public void jumpMain() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Activity currentActivity = this.activity;
            currentActivity.runOnUiThread(new ShowGiftDialogTask(this, currentActivity));
        }

    }

    @Override
    public void jumpPersonDetail(String userId) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Activity currentActivity = this.activity;
            currentActivity.runOnUiThread(new ShowUserDetailRunnable(userId, currentActivity));
        }

    }

    @Override
    public void closePager() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(new EntryRefreshTask(this));
        }
    }

    @Override
    public void jumpOnlineUser() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Activity currentActivity = this.activity;
            // Passes tab 1, the same tab ShowGiftDialogTask opens for non-anchor users.
            currentActivity.runOnUiThread(new ShowEntryTypeTask(this, currentActivity, 1));
        }

    }

    @Override
    public void onLogEvent() {
        PageLoadTimer loadTracker = this.host.loadTracker;
        if (loadTracker != null) {
            loadTracker.reportFirstTrack();
        }

    }

    @Override
    public void onLoadError() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Activity currentActivity = this.activity;
            ActivityBinding currentBinding = this.binding;
            currentActivity.runOnUiThread(new ShowNetworkErrorTask(currentBinding));
        }

    }
}
