/*
 * Deferred call to ActivityPageActivity.startHomeActivity with the stored int as the second
 * argument and zeros for the last two.
 */
package app.activity.page;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;

import java.util.Objects;

public final class ApplyVisibilityTask implements Runnable {
    public final ActivityPageActivity activity;
    public final int visibility;

    public ApplyVisibilityTask(ActivityPageActivity activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    public final void run() {
        ActivityPageActivity activity = this.activity;
        int visibility = this.visibility;
        // Fails with NullPointerException at run time if no activity was given.
        Objects.requireNonNull(activity);
        ActivityPageActivity.startHomeActivity(activity, visibility, 0, 0);
    }
}
