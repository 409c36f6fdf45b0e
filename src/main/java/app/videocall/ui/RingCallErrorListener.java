/*
 * Turns a call error on the ring screen into three analytics reports and a passive hangup of the
 * ring. Errors the app caused itself by terminating, rejecting or cancelling are skipped.
 */
package app.videocall.ui;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.live.gift.CallListenerAdapter;

import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public class RingCallErrorListener extends CallListenerAdapter {
    public final RingDialogActivity activity;

    public RingCallErrorListener(RingDialogActivity a) {
        this.activity = a;
    }

    @Override
    public void onCallError(String errorCode, String errorMsg, String sid, long duration) {
        // send_terminate, self_reject and self_cancel return early with nothing logged and no
        // hangup; a null message still goes on to be reported.
        if (null != errorMsg && (errorMsg.equals("send_terminate") || errorMsg.equals("self_reject") || errorMsg.equals("self_cancel"))) {
            return;
        }
        // Each report uses an empty phone source when the activity has no call.
        AnalyticsEvents.logVideoChatConnectResult(false, activity.callerJid, activity.call == null ? "" : activity.call.getPhoneSource(), "ring", duration, activity.getPriceLabel(), errorCode);
        AnalyticsEvents.logCallError(errorCode, errorMsg, sid, duration, ChatHelper.getCallSource(activity.call), activity.callerJid, "", false, activity.call == null ? "" : activity.call.getPhoneSource());
        AnalyticsEvents.logVideoChatConnectFailed(activity.source, errorMsg, "ring", activity.callerJid, activity.call == null ? "" : activity.call.getPhoneSource(), activity.getPriceLabel(), activity.matchVideo ? "match_video" : "other");
        activity.hangUpRing(true, "passive");
    }
}
