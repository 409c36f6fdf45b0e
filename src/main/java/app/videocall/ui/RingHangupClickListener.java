/*
 * Handles the hangup button on the ring screen: logs a failed connect result with reason hangup
 * and a cancel, both timed from the ring's start, then rejects the call as active.
 */
package app.videocall.ui;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public class RingHangupClickListener implements View.OnClickListener {
    public final RingDialogActivity activity;

    public RingHangupClickListener(RingDialogActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Each log reads the clock separately, so the two durations can differ slightly.
        AnalyticsEvents.logVideoChatConnectResult(false, activity.callerJid, activity.call == null ? "" : activity.call.getPhoneSource(), "ring", System.currentTimeMillis() - activity.startTime, activity.getPriceLabel(), "hangup");
        AnalyticsEvents.logVideoChatConnectCancel(System.currentTimeMillis() - activity.startTime, activity.callerJid, activity.source, "ring", activity.call != null ? activity.call.getPhoneSource() : "", activity.getPriceLabel(), true);
        activity.rejectCall("active");
    }
}
