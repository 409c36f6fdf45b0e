/*
 * Adapts XMPP call messaging to the WebRTC SignalingClient interface. Outgoing text is validated,
 * wrapped in an RtcTrsMsg with the id given to the constructor, and sent through XMPPCallManager,
 * while messages arriving through onMsgReceive go to every registered observer. connect and
 * disconnect do no network work: connect only echoes the id as JSON, and disconnect acknowledges
 * and then notifies observers.
 */
package co.weldania.xmpp.webrtc;

import app.webrtc.Callback;
import app.webrtc.SignalingClient;

import co.weldania.xmpp.webrtc.xmpp.IRtcMessageListener;
import co.weldania.xmpp.webrtc.xmpp.RtcTrsMsg;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import signal.rtc.message.util.MessageValidator;

public class XmppSignalingChannel implements IRtcMessageListener,SignalingClient {

    private String mSid;
    /**
     * It is a plain list, so an observer added twice is notified twice, and removeObserver drops
     * one copy.
     */
    private List<SignalingObserver> observers;

    public XmppSignalingChannel(String no) {
        mSid = no;
        observers = new ArrayList<>();
    }

    private void notifyServerDisconnected() {
        for (SignalingObserver observer : observers) {
            observer.onDisconnected();
        }
    }

    @Override
    public void addObserver(SignalingObserver observer) {
        observers.add(observer);
    }

    @Override
    public void connect(String no, Callback<String> callback) {
        try {
            JSONObject result = new JSONObject();
            // For example, connect("42") reports {"uid":"42"} through onSuccess.
            result.put("uid", no);
            callback.onSuccess(result.toString());
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    @Override
    public void disconnect(Callback<Void> callback) {
        // The callback may be null, and observers learn of the disconnect after it runs.
        if (callback != null) {
            callback.onSuccess(null);
        }
        notifyServerDisconnected();
    }

    @Override
    public void onMsgReceive(String id, String msg, int state, String from) {
        try {
            new JSONObject(msg).getString("type").equals("stream-type");
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // Observers get only the id and the raw text, and state and from are not passed on.
        for (SignalingObserver observer : observers) {
            observer.onMessage(id,msg);
        }
    }

    public void removeObserver(SignalingObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void sendMessage(String s, String no, Callback<Void> callback) {
        // Callers pass the message first and the remote id second.
        // If validation fails, onFailure is reported and the message is not sent.
        try {
            MessageValidator.validate(s);
        } catch (Exception e) {
            if (callback != null)
                callback.onFailure(e);
            return;
        }
        RtcTrsMsg msg = new RtcTrsMsg(s, mSid, no);
        XMPPCallManager.shared().sendRtcMsgWithNo(msg);
        // Success is reported right after the hand-off to XMPPCallManager returns.
        if (callback != null)
            callback.onSuccess(null);

    }
}
