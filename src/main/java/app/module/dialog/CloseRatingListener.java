/*
 * Close button handler for the rating screen. It logs a close event, then finishes the activity
 * with no exit animation.
 */
package app.module.dialog;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.dialog.MiRatingActivity;

public final class CloseRatingListener implements View.OnClickListener {
    public final MiRatingActivity activity;

    public CloseRatingListener(MiRatingActivity miRatingActivity) {
        this.activity = miRatingActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AnalyticsEvents.logRawEvent("event_ratingn_dialog_close");
        activity.finish();
        // Passing zero for both resources turns off the transition. The call comes straight after
        // finish() so that it applies to this exit.
        activity.overridePendingTransition(0, 0);
    }
}
