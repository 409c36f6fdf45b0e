/*
 * Decides what a call fragment does when a new call arrives. Calls of type 102 whose phone type is
 * not match, and P2P calls, are not taken here; if the user is an anchor still in MATCHING, the
 * current matching is ended. Other calls are rejected while the fragment is connecting, in
 * conversation or in NORMAL; otherwise they are bound to the fragment as its current call. Each of
 * these outcomes logs a call-in record.
 */
package app.videocall.ui;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.VideoCallManager;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.MiApp;

public class IncomingCallHandler implements MiApp.CallListener {
    public final BaseCallFragment controller;

    public IncomingCallHandler(BaseCallFragment c) {
        this.controller = c;
    }

    public void onCallReceived(String sessionId, int callType) {
        Call call = XMPPCallManager.shared().getCallById(sessionId);
        // Unknown or already-ended sessions return here with nothing logged.
        if (call == null || call.isCallEnded()) {
            return;
        }
        boolean notAnchorType = callType == 102 && !"match".equals(call.getGPhoneType());
        boolean p2pCall = call.getCallType() == Call.CallType.P2P;
        if (notAnchorType || p2pCall) {
            // 主播在排队
            if (SessionManager.isCurrentUserAnchor()
                    && controller.callState.getValue() == CallState.MATCHING) {
                controller.endCall(false);
            }

            return;
        }

        BaseCallFragment c = controller;
        Call remoteCall = XMPPCallManager.shared().getCallById(sessionId);
        // Already busy with a call, so the new one is rejected with match_conversation.
        if (c.callState.getValue() == CallState.CONNECTING || c.callState.getValue() == CallState.CONVERSATION) {
            XMPPCallManager.shared().sendCallReject(sessionId, "match_conversation");
            AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(sessionId), "match_conversation", remoteCall);
        } else if (c.callState.getValue() == CallState.NORMAL) {
            XMPPCallManager.shared().sendCallReject(sessionId, "match_exit");
            AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(sessionId), "match_exit", remoteCall);
        } else {
            // The call is looked up again; if it is gone or has ended by now, only a failed
            // call-in is logged, tagged call_none when the lookup returned null.
            if (remoteCall == null || remoteCall.isCallEnded() || c.callState.getValue() == CallState.NORMAL) {
                if (remoteCall != null) {
                    AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(sessionId), "match_connecting_with_other", remoteCall);
                } else {
                    AnalyticsEvents.logCallIn(false, "app_receiver", ChatHelper.getCallSourceById(sessionId), "call_none", remoteCall);
                }
                return;
            }
            // The fragment takes the call, stores its session id, loads the caller's user,
            // notifies VideoCallManager and registers itself as the call's listener.
            c.call = remoteCall;
            c.call.setSid(sessionId);
            c.loadUser(c.call.getCaller());
            VideoCallManager.instance.onIncomingCall();
            c.call.setCallListener(c);
            // When isIncoming is false, the accept is sent at once and the call start is
            // scheduled; when it is true, neither happens here.
            if (!c.isIncoming) {
                if (c.call != null) {
                    XMPPCallManager.shared().sendCallAccept(c.call.getSid());
                }
                c.scheduleCallStart();
            }

            AnalyticsEvents.logCallIn(true, "app_receiver", ChatHelper.getCallSourceById(sessionId), "match_ring_success", remoteCall);
        }
    }
}
