/*
 * Gives an empty body to each ICallListener callback it overrides, so a listener can extend it and
 * override only the call state, ICE, stream, VIP, publish, face or blur events it needs, while
 * every callback left alone does nothing.
 */
package app.live.gift;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallListener;

/**
 * Declared abstract though it has no abstract method, so it must be subclassed, for example by an
 * anonymous class, before use.
 */
public abstract class CallListenerAdapter implements ICallListener {
    @Override
    public void onCallStateChange(String userId, Call.CallState state, Call.CallState lastState) {

    }

    @Override
    public void onCallToPublish(String userId) {

    }

    @Override
    public void onUpdateIce(String userId) {

    }

    @Override
    public void onRtcConnected(String userId) {

    }

    @Override
    public void onCallEstablished(String userId, long callDuration) {

    }

    @Override
    public void onCallTerminate(String userId, long callDuration, String currentTerminateReason, String serverCDRJson, long remoteStartTimestamp) {

    }

    @Override
    public void onStreamAdded(String userId) {

    }

    @Override
    public void onVipCall(String userId, Call.VipCallStatus vipCallStatus) {

    }

    @Override
    public void onVipCallInfo(String userId, boolean isVideoVipCall) {

    }

    @Override
    public void onPublishResult(String userId, boolean result, String error) {

    }

    @Override
    public void onFaceRecognition(String userId, boolean result) {

    }

    @Override
    public void onFaceDetect(String userId, boolean result) {

    }

    @Override
    public void onFaceIgnore(String userId) {

    }

    @Override
    public void onCallBlur(String userId, boolean isBlur) {

    }
}
