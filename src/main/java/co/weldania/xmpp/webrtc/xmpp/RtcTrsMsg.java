package co.weldania.xmpp.webrtc.xmpp;

/**
 * One WebRTC signalling message of a call carried over XMPP: its text, the call's sid, the peer, and its number
 * in the sender's sequence (-1 until XMPPCallManager numbers it).
 */
public class RtcTrsMsg {

    public final String msg;
    public final String sid;
    public final String peer;
    public int no = -1;

    public RtcTrsMsg(String msg, String sid, String peer) {
        this.msg = msg;
        this.sid = sid;
        this.peer = peer;
    }
}
