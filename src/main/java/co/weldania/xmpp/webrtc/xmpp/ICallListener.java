/*
 * Callbacks through which a call reports state changes, RTC progress, publishing, face checks, VIP
 * status and blur to its screen. Each method gets an identifier first, named callSid in
 * onCallError and userId elsewhere.
 */
package co.weldania.xmpp.webrtc.xmpp;

/**
 * What a call (Call) reports to its screen, each time with the id of the call.
 */
public interface ICallListener {

    /**
     * Both the new and the previous state are passed, so a listener can act on the transition
     * itself.
     */
    void onCallStateChange(String userId, Call.CallState state, Call.CallState lastState);

    void onCallToPublish(String userId);

    void onUpdateIce(String userId);

    void onRtcConnected(String userId);

    void onCallEstablished(String userId, long callDuration);

    /**
     * Carries the talk time, the end reason, a server record as JSON and the peer's start
     * timestamp.
     */
    void onCallTerminate(String userId, long callDuration, String currentTerminateReason, String serverCDRJson,
                         long remoteStartTimestamp);

    void onCallError(String callSid, String error, String description, long time);

    void onStreamAdded(String userId);

    void onVipCall(String userId, Call.VipCallStatus vipCallStatus);

    void onVipCallInfo(String userId, boolean isVideoVipCall);

    void onPublishResult(String userId, boolean result, String error);

    void onFaceRecognition(String userId, boolean result);

    void onFaceDetect(String userId, boolean result);

    void onFaceIgnore(String userId);

    void onCallBlur(String userId, boolean isBlur);
}
