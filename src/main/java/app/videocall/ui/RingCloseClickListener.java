/*
 * Click handler on the ring screen. Unless the activity is already finished, it logs an answer
 * timed from the ring's start, then starts the live call from the ring.
 */
package app.videocall.ui;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public class RingCloseClickListener implements View.OnClickListener {
    public final RingDialogActivity activity;

    public RingCloseClickListener(RingDialogActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!activity.finished) {
            AnalyticsEvents.logVideoChatConnectAnswer(System.currentTimeMillis() - activity.startTime, activity.callerJid, activity.source, "ring", activity.call == null ? "" : activity.call.getPhoneSource(), activity.getPriceLabel());
            RingDialogActivity.startLiveFromRing(activity);
        }
    }
}
