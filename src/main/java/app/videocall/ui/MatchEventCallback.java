/*
 * Forwards face-detection events to the host call fragment. A goddess match is logged, the
 * next-step event resumes detection, and a stop during a conversation clears the pause flag, posts
 * a failure task and sends a face-detect false message over XMPP.
 */
package app.videocall.ui;

import app.analytics.AnalyticsEvents;
import app.camera.filter.CallState;
import app.facedetect.MatchEventListener;

import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

public class MatchEventCallback implements MatchEventListener {
    public final VideoCallFragment host;

    public MatchEventCallback(VideoCallFragment host) {
        this.host = host;
    }

    @Override
    public void onGoddessMatch() {
        if (host.callState.getValue() == CallState.CONVERSATION) {
            // When there is no call, caller and callee are logged as empty strings.
            AnalyticsEvents.logVideoChatFaceDistinguish(host.call == null ? "" : host.call.getCaller(),
                    host.call == null ? "" : host.call.getCallee(),
                    "match_goddess", host.getPeerJid());
        }
    }

    @Override
    public void onNextStep() {
        host.resumeFaceDetect();
    }

    @Override
    public void onFaceDetectStopped() {
        if (host.callState.getValue() == CallState.CONVERSATION && host.binding != null) {
            host.faceDetectPaused = false;
            host.binding.timeText.post(new FaceDetectFailedTask(host));
            XMPPCallManager.shared().sendFaceDetect(host.call, false);
        }
    }
}
