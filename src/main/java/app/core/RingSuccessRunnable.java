/*
 * Runnable that follows a successful ring. It calls markPendingCallAsFcm and clears the pending
 * call id, then logs an incoming-call analytics event with a source looked up from the user id.
 * Finally it opens the ring screen for a video call.
 */
package app.core;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public class RingSuccessRunnable implements Runnable {
    public final String userId;
    public final MiApp app;
    public final Call call;

    public RingSuccessRunnable(MiApp app, String userId, Call call) {
        this.userId = userId;
        this.app = app;
        this.call = call;
    }

    @Override
    public void run() {
        MiApp.markPendingCallAsFcm();
        MiApp.pendingCallId = null;
        AnalyticsEvents.logCallIn(true, "app_receiver", ChatHelper.getCallSourceById(this.userId), "ring_success", this.call);
        // The application context is used because this runnable holds no activity.
        RingDialogActivity.startRingActivity(this.app.getApplicationContext(), this.userId, "VIDEO", "byAplication");
    }
}
