package co.weldania.xmpp.webrtc.xmpp;

/**
 * Receives the WebRTC signalling messages of a call session that arrive over XMPP.
 */
public interface IRtcMessageListener {

    void onMsgReceive(String id, String msg, int state, String from);
}
