/*
 * Runnable whose steps are the same as RingSuccessRunnable's. It marks the pending call with
 * markPendingCallAsFcm and clears the pending id, logs the ring_success incoming-call event, then
 * opens the video ring screen for the user.
 */
package app.core;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public class RingSuccessTask implements Runnable {
    public final String userId;
    public final MiApp app;
    public final Call call;

    public RingSuccessTask(MiApp app, String userId, Call call) {
        this.app = app;
        this.userId = userId;
        this.call = call;
    }

    @Override
    public void run() {
        MiApp.markPendingCallAsFcm();
        MiApp.pendingCallId = null;
        AnalyticsEvents.logCallIn(true, "app_receiver",
                ChatHelper.getCallSourceById(this.userId), "ring_success", this.call);
        // The screen is started from the application context, since no activity is held here.
        RingDialogActivity.startRingActivity(this.app.getApplicationContext(), this.userId, "VIDEO", "byAplication");
    }
}
