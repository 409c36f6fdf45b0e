/*
 * Deferred call to ActivityPageActivity.startHomeActivity whose second argument depends on the
 * current user's role.
 */
package app.activity.page;

import app.billing.gems.SessionManager;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;

import java.util.Objects;

public final class UpdateOnlineStateTask implements Runnable {
    public final ActivityPageActivity activity;

    public UpdateOnlineStateTask(ActivityPageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ActivityPageActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Passes 1 when the current user is not an anchor and 0 when they are, with zeros for the
        // last two arguments.
        ActivityPageActivity.startHomeActivity(activity, (!SessionManager.isCurrentUserAnchor()) ? 1 : 0, 0, 0);
    }
}
