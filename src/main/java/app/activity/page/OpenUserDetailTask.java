/*
 * Deferred jump from the activity page to a user's profile: it logs the profile click for the id,
 * then starts MiUserDetailActivity with that id and the source tag "activity_page".
 */
package app.activity.page;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;

import java.util.Objects;

public final class OpenUserDetailTask implements Runnable {
    public final ActivityPageActivity activity;
    public final String userId;

    public OpenUserDetailTask(ActivityPageActivity activity, String id) {
        this.activity = activity;
        this.userId = id;
    }

    public final void run() {
        ActivityPageActivity activity = this.activity;
        String userId = this.userId;
        Objects.requireNonNull(activity);
        // Logged before navigation, so the click is recorded even if the start throws.
        AnalyticsEvents.logActivityProfileClickResult(userId);
        MiUserDetailActivity.startWithJid(activity, userId, "activity_page", null);
    }
}
