package standin.xmpp;

import android.content.Context;

import app.call.CallManager;
import app.call.ConnectCallback;
import app.chat.call.InitFactoryTask;
import app.chat.call.PeerConnectionClient;
import app.chat.call.StartupTask;
import app.chat.call.UidResultCallback;
import app.webrtc.Callback;
import app.webrtc.SignalingClient;

import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;

/**
 * The far side of a call, for a user signed in with {@link XmppStandInHelper#peer}: it takes part in the call the
 * service named with an RTC session of the app's own classes, whose signalling goes as RtcMsg requests through the
 * call service, numbered from 0 as the app numbers them. Called in, it accepts; as the caller, the app's accept makes
 * it invite the app, as the offering side does. The call's requests are still kept in the peer's queue.
 */
public final class RtcPeer implements SignalingClient {
    private final XMPPTCPConnection connection;
    private final String sid;
    private final List<SignalingObserver> observers = new CopyOnWriteArrayList<>();
    private int sent = -1;
    /** The signalling messages the app sent, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final CallManager session;

    public RtcPeer(XMPPTCPConnection connection, String sid, BlockingQueue<IQ> requests) throws Exception {
        this.connection = connection;
        this.sid = sid;
        connection.registerIQRequestHandler(new AbstractIqRequestHandler(BaseRtcInfo.ELEMENT, BaseRtcInfo.NAMESPACE,
                IQ.Type.set, IQRequestHandler.Mode.sync) {
            @Override
            public IQ handleIQRequest(IQ iq) {
                requests.add(iq);
                BaseRtcInfo info = (BaseRtcInfo) iq;
                if ("CallAccept".equals(info.getAction()) && sid.equals(info.getSid())) {
                    session.invite(sid);
                } else if ("RtcMsg".equals(info.getAction()) && sid.equals(info.getSid())) {
                    received.add(info.getmRtcMsg());
                    for (SignalingObserver observer : observers) {
                        observer.onMessage(info.getFrom().toString(), info.getmRtcMsg());
                    }
                }
                return IQ.createResultIQ(iq);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        session = new CallManager(context, null);
        session.reset();
        PeerConnectionClient client = new PeerConnectionClient(session.videoConfig, this);
        session.session = client;
        client.executor.execute(new InitFactoryTask(client, context));
        client.executor.execute(new StartupTask(client));
        client.listeners.add(session.peerListener);
        connect("", new UidResultCallback(client, new ConnectCallback(session)));
    }

    /** Takes the call the service rang this user with. */
    public void accept() throws Exception {
        send(new BaseRtcInfo("CallAccept", sid));
    }

    /** Hangs up, as the far side does. */
    public void hangUp() throws Exception {
        send(new BaseRtcInfo("RtcTerminate", sid));
    }

    private void send(BaseRtcInfo info) throws Exception {
        info.setType(IQ.Type.set);
        info.setTo(JidCreate.from("call.127.0.0.1"));
        connection.createStanzaCollectorAndSend(info).nextResultOrThrow();
    }

    @Override
    public void connect(String url, Callback<String> callback) {
        callback.onSuccess("{\"uid\":\"" + connection.getUser().asBareJid() + "\"}");
    }

    @Override
    public void sendMessage(String message, String to, Callback<Void> callback) {
        BaseRtcInfo info = new BaseRtcInfo("RtcMsg", sid);
        synchronized (this) {
            info.setmRtcMsgNo(++sent);
        }
        info.setmRtcMsg(message);
        try {
            send(info);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void disconnect(Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Override
    public void addObserver(SignalingObserver observer) {
        observers.add(observer);
    }
}
