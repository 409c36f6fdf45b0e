/*
 * Holds the call harness shared with CallPublishTest, plus the signaling tests. Loopback hands
 * every sent message straight to its peer's observers and answers connect with the peer's id.
 * Events records each CallEvents callback and counts down latches on publish and on stream.
 * session builds a CallManager with its PeerConnectionClient, queues factory set-up and startup on
 * the client's executor, links the manager's peer listener, and connects the channel last. One
 * test invites from the caller and waits for both sides to be asked to publish and to get the
 * stream. The other checks that hanging up clears the session and the peer connection while the
 * channel reports its own disconnect.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.chat.call.InitFactoryTask;
import app.chat.call.PeerConnectionClient;
import app.chat.call.StartupTask;
import app.chat.call.UidResultCallback;
import app.webrtc.Callback;
import app.webrtc.SignalingClient;

/**
 * Two call sessions joined by a loopback signaling channel: an invitation is accepted, the offer
 * and the answer pass between them, and both sides get the remote stream and are asked to publish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallSignalingTest {

    /** Delivers every message to the other end, as the XMPP channel of one call does. */
    static class Loopback implements SignalingClient {
        final String id;
        Loopback peer;
        final List<SignalingObserver> observers = new ArrayList<>();
        /**
         * Synchronized because the test thread reads the list while sends may come from the
         * client's threads.
         */
        final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

        Loopback(String id) {
            this.id = id;
        }

        @Override
        public void connect(String url, Callback<String> callback) {
            // Answers at once with a JSON uid naming the peer; the caller's channel, for example,
            // returns {"uid":"callee"}.
            callback.onSuccess("{\"uid\":\"" + peer.id + "\"}");
        }

        @Override
        public void sendMessage(String message, String to, Callback<Void> callback) {
            // Recorded before delivery, because delivery may set off the peer's reply at once.
            // This keeps sent in send order.
            sent.add(message);
            for (SignalingObserver observer : peer.observers) {
                // Tagged with this end's id, so the receiver knows the sender.
                observer.onMessage(id, message);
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

    static class Events implements CallManager.CallEvents {
        /**
         * Each latch opens on the first matching event, and later events leave it open.
         */
        final CountDownLatch publish = new CountDownLatch(1);
        final CountDownLatch stream = new CountDownLatch(1);
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        public void onServerConnected() { seen.add("connected"); }
        public void onServerDisconnected(String reason) { seen.add("disconnected"); }
        public void onCallEstablished() { seen.add("established"); }
        public void onStreamAdded() { seen.add("stream"); stream.countDown(); }
        public void onCallToPublish() { seen.add("publish"); publish.countDown(); }
        public void onAccepted() { seen.add("accepted"); }
        public void onInvited() { seen.add("invited"); }
        public void onMessageReceived(String message) { seen.add("message"); }
        /**
         * Ignored here. CallPublishTest's subclass records the result.
         */
        public void onPublishResult(boolean success, String error) { }
    }

    static CallManager session(Context context, SignalingClient signaling, Events events) {
        CallManager manager = new CallManager(context, null);
        manager.reset();
        manager.listener = events;
        PeerConnectionClient client = new PeerConnectionClient(manager.videoConfig, signaling);
        manager.session = client;
        client.executor.execute(new InitFactoryTask(client, context));
        client.executor.execute(new StartupTask(client));
        // Routes the client's peer-connection events back to the manager.
        client.listeners.add(manager.peerListener);
        // Connecting comes last, so the uid, which Loopback returns synchronously, reaches a
        // client whose listener is already in place.
        signaling.connect("self", new UidResultCallback(client, new ConnectCallback(manager)));
        return manager;
    }

    @Test
    public void invitationOfferAndAnswerConnectBothSides() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Loopback callerChannel = new Loopback("caller");
        Loopback calleeChannel = new Loopback("callee");
        callerChannel.peer = calleeChannel;
        calleeChannel.peer = callerChannel;
        Events callerEvents = new Events();
        Events calleeEvents = new Events();
        CallManager caller = session(context, callerChannel, callerEvents);
        CallManager callee = session(context, calleeChannel, calleeEvents);
        // The state is already CONNECTED because Loopback's connect answered inside session.
        assertEquals(CallManager.CallState.CONNECTED, caller.state);

        assertTrue(caller.invite("callee"));

        for (Events events : new Events[]{callerEvents, calleeEvents}) {
            assertTrue(events.publish.await(5, TimeUnit.SECONDS));
            assertTrue(events.stream.await(5, TimeUnit.SECONDS));
        }
        assertTrue(calleeEvents.seen.contains("invited"));
        assertTrue(callerEvents.seen.contains("accepted"));
        // The offer is the caller's second message.
        assertTrue(callerChannel.sent.get(1).contains("\"type\":\"offer\""));
        assertTrue(calleeChannel.sent.toString().contains("\"type\":\"answer\""));
        // The callee's peer connection must be up as well, not only the caller's.
        assertEquals(PeerConnectionClient.ChatState.CONNECTED, callee.session.state);
    }

    @Test
    public void hangingUpClosesTheSessionItsDisconnectListenerDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the caller's channel tells its observers of the disconnect before it answers the request
        Loopback callerChannel = new Loopback("caller") {
            @Override
            public void disconnect(Callback<Void> callback) {
                for (SignalingObserver observer : observers) {
                    observer.onDisconnected();
                }
                callback.onSuccess(null);
            }
        };
        Loopback calleeChannel = new Loopback("callee");
        callerChannel.peer = calleeChannel;
        calleeChannel.peer = callerChannel;
        Events callerEvents = new Events();
        CallManager caller = session(context, callerChannel, callerEvents);
        session(context, calleeChannel, new Events());
        assertTrue(caller.invite("callee"));
        assertTrue(callerEvents.publish.await(5, TimeUnit.SECONDS));
        PeerConnectionClient client = caller.session;
        assertNotNull(client.peerConnection);

        // hangup must cope with the channel's onDisconnected arriving in the middle of its own
        // disconnect request.
        caller.hangup();

        // The peer connection may close after hangup returns, so the looper runs until it is
        // cleared.
        standin.xmpp.XmppStandInHelper.await(() -> client.peerConnection == null);
        assertNull(caller.session);
        assertNull(client.peerConnection);
    }
}
