/*
 * Submit handler for the rating screen. It logs the chosen star count, sends a five-star rating to
 * the store page and thanks every lower rating with a toast, then closes the screen without an
 * exit animation.
 */
package app.module.dialog;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.dialog.MiRatingActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

public final class RateClickListener implements View.OnClickListener {
    public final MiRatingActivity activity;

    public RateClickListener(MiRatingActivity miRatingActivity) {
        this.activity = miRatingActivity;
    }

    @Override
    public final void onClick(View view) {
        MiRatingActivity miRatingActivity = this.activity;
        Map<String, String> createCommonParams = AnalyticsEvents.createCommonParams();
        // selectedStars counts from zero, so the value is shifted by one; an index of 2 is
        // reported as count "3".
        createCommonParams.put("count", String.valueOf(miRatingActivity.selectedStars + 1));
        AnalyticsEvents.sendEvent("event_ratingn_rate_click", createCommonParams);
        // Five stars (index 4) leads to the store page, lower ratings only get a thank-you
        if (miRatingActivity.selectedStars == 4) {
            UIHelper.goToGpPlayStore(miRatingActivity, Uri.parse("market://details?id=com.example.app"));
        } else {
            // The toast uses the application instance as its context, so it stays independent of
            // the activity that finishes next.
            Toast.makeText(MiApp.instance, R.string.rate_thanks, Toast.LENGTH_LONG).show();
        }
        miRatingActivity.finish();
        // Passing zero resources turns off the exit animation after finish().
        miRatingActivity.overridePendingTransition(0, 0);
    }
}
