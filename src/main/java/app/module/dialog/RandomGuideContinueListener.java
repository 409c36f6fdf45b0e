/*
 * Continue handler for the random-match guide. It logs the continue event, runs the wrapped
 * listener if one was given, then dismisses the dialog.
 */
package app.module.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;

public class RandomGuideContinueListener implements View.OnClickListener {

    public final RandomMatchTipDialog dialog;
    public final View.OnClickListener listener;

    public RandomGuideContinueListener(RandomMatchTipDialog dialog,  View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logRawEvent("event_random_guide_match_female_click_continue");
        // A null listener is allowed; in that case the click only logs and dismisses.
        if(null!=listener){
            listener.onClick(v);
        }
        dialog.dismissDialog();
    }
}
