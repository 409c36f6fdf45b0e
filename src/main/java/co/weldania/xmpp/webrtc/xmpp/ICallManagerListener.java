package co.weldania.xmpp.webrtc.xmpp;

/**
 * Told by XMPPCallManager once about every call that ends: how it ended, both parties, the talk time in seconds,
 * the reason, and whether the call was shown to the user (an outgoing call, or an incoming one that rang).
 */
public interface ICallManagerListener {

    void onCallEnded(XMPPCallManager.CallStatus type, String callerID, String calleeID, long duration, String reason,
                     boolean presented);
}
