/*
 * Tests XMPPCallManager's call signalling over a FakeConnection that plays the RTC service.
 * next(action) reads the app's next request with that action, and reply() answers it by stanza id.
 * setUp initialises XMPPManager and the shared call manager before installing the connection.
 * Listeners built by recorder() log each callback as "method:firstArg". The tests poll these logs,
 * the broadcast intents and the call's queues, because handling runs on other threads or on the
 * main looper. Three paths are covered: an incoming call, an outgoing call, and a session request
 * that is refused.
 */
package co.weldania.xmpp.webrtc.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.webrtc.SignalingClient;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Calls signalled through XMPPCallManager over a connection that keeps what the app sends and takes the RTC
 * service's stanzas: an incoming call rings, is accepted and gets its signalling in order; an outgoing call
 * gets its sid from the service, is answered and hung up; a refused request ends the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XMPPCallManagerTest {

    /** The call service's side: reads the next request of an action and answers it. */
    static class FakeConnection extends FakeXMPPConnection {

        FakeConnection() throws Exception {
        }

        BaseRtcInfo next(String action) throws Exception {
            while (true) {
                // Stanzas that are not BaseRtcInfo, and BaseRtcInfo requests with another action,
                // are taken off the queue and discarded.
                BaseRtcInfo info = next(BaseRtcInfo.class);
                if (action.equals(info.getAction())) {
                    return info;
                }
            }
        }

        void reply(BaseRtcInfo request, String type, String sid) throws Exception {
            // The id is copied from the request so that the reply is matched to it. The sid
            // attribute is how the service hands out a sid, for example s2 for an outgoing call.
            receive("<iq type='" + type + "' id='" + request.getStanzaId() + "' from='example.org' to='u1@example.org/android'>"
                    + "<rtc xmlns='vshow:rtc' action='" + request.getAction() + "' sid='" + sid + "'/></iq>");
        }
    }

    private FakeConnection connection;
    /**
     * The list is synchronized because the proxy adds to it from whatever thread fires the
     * callbacks.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        connection = new FakeConnection();
        connection.install();
    }

    /** A screen's listener that notes each event as "name:sid". */
    private ICallListener recorder() {
        // The proxy implements every ICallListener method. Each call logs the method name and its
        // first argument, and the tests expect that argument to be the sid, as in onUpdateIce:s1.
        return (ICallListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ICallListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName() + ":" + args[0]);
                    return null;
                });
    }

    private static void waitFor(List<String> list, String item) throws InterruptedException {
        // Up to 1200 rounds of 50 ms, about 60 seconds, without idling the looper.
        for (int i = 0; i < 1200 && !list.contains(item); i++) {
            Thread.sleep(50);
        }
        assertTrue(list + " lacks " + item, list.contains(item));
    }

    /** The call-in broadcast that rings the call screen, once sent. */
    private static Intent ring() {
        // Scans every broadcast that Robolectric's shadow application has recorded, and returns
        // the first one with the call-in action.
        for (Intent intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (XMPPCallManager.ACTION_CALL_IN.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void incomingCallRingsIsAcceptedAndGetsSignallingInOrder() throws Exception {
        XMPPCallManager manager = XMPPCallManager.shared();
        // The CallIn carries caller, callee, type and isFriend parameters, plus one TURN server.
        connection.receive("<iq type='set' id='in1' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='CallIn' sid='s1'><param name='caller' value='u2@example.org'/>"
                + "<param name='callee' value='u1@example.org'/><param name='type' value='p2p'/>"
                + "<param name='isFriend' value='true'/>"
                + "<ice url='turn:turn.example.org' user='a' password='b'/></rtc></iq>");

        // the app checks the call with the service before it rings
        connection.reply(connection.next("CallCheck"), "result", "s1");
        Intent ring = null;
        // The main looper is idled each round, because the ring broadcast may be posted there.
        for (int i = 0; i < 1200 && (ring = ring()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ring);
        assertEquals("s1", ring.getStringExtra("call_sid"));

        Call call = manager.getCallById("s1");
        assertEquals(Call.CallRole.CALLEE, call.getCallRole());
        assertEquals("u2@example.org", call.getCaller());
        assertEquals("true", call.getTransmitParam().get("isFriend"));
        assertEquals("turn:turn.example.org", call.getIceServers().get(0).url);
        // While s1 is active, a call with any other sid must be rejected, and s1 itself must not.
        assertTrue(manager.isNeedReject("another"));
        assertFalse(manager.isNeedReject("s1"));

        // accepting: once the service confirms, the screen is told to set up the RTC session
        call.setCallListener(recorder());
        manager.sendCallAccept("s1");
        // The accept only counts once the service's result comes back, and that result is what
        // leads to onUpdateIce.
        connection.reply(connection.next("CallAccept"), "result", "s1");
        waitFor(events, "onUpdateIce:s1");

        // the peer's messages arrive out of order and before the local RTC side is up
        List<String> delivered = Collections.synchronizedList(new ArrayList<String>());
        call.getXmppChannel().addObserver(new SignalingClient.SignalingObserver() {
            @Override
            public void onDisconnected() {
            }

            @Override
            public void onMessage(String name, String message) {
                delivered.add(name + ">" + message);
            }
        });
        // Message no 1 arrives before no 0, and both arrive before CalleeSync, so both wait in
        // mReceMsgQueue and nothing is delivered yet.
        connection.receive("<iq type='set' id='m2' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='RtcMsg' sid='s1' no='1'><msg>{\"type\":\"offer\"}</msg></rtc></iq>");
        connection.receive("<iq type='set' id='m1' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='RtcMsg' sid='s1' no='0'><msg>{\"type\":\"chat-invitation\"}</msg></rtc></iq>");
        for (int i = 0; i < 1200 && call.mReceMsgQueue.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, call.mReceMsgQueue.size());
        assertTrue(delivered.isEmpty());
        // CalleeSync releases the queue in number order, no 0 (chat-invitation) before no 1
        // (offer), each delivered under the caller's JID.
        manager.handleRtcMsgWithNo(new RtcTrsMsg("CalleeSync", "s1", ""));
        assertEquals(2, delivered.size());
        assertEquals("u2@example.org>{\"type\":\"chat-invitation\"}", delivered.get(0));
        assertEquals("u2@example.org>{\"type\":\"offer\"}", delivered.get(1));

        // our messages go out numbered from 0
        call.getXmppChannel().sendMessage("{\"type\":\"chat-accepted\"}", "u2@example.org", null);
        call.getXmppChannel().sendMessage("{\"type\":\"answer\"}", "u2@example.org", null);
        // The next two requests with the RtcMsg action are the two messages just sent; requests
        // with other actions are skipped.
        BaseRtcInfo first = connection.next("RtcMsg");
        BaseRtcInfo second = connection.next("RtcMsg");
        // Outgoing messages are numbered in the order they are sent, so they get 0 and 1.
        assertEquals(0, first.getmRtcMsgNo());
        assertEquals("{\"type\":\"chat-accepted\"}", first.getmRtcMsg());
        assertEquals(1, second.getmRtcMsgNo());

        // the caller hangs up before the media connected
        connection.receive("<iq type='set' id='end' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='CallCancel' sid='s1'/></iq>");
        waitFor(events, "onCallError:s1");
        // A cancel from the caller leaves the call in state CANCEL.
        assertEquals(Call.CallState.CANCEL, call.getCallState());
        // No call is active any more, so another sid no longer needs rejecting.
        assertFalse(manager.isNeedReject("another"));
    }

    @Test
    public void outgoingCallGetsItsSidIsAnsweredAndHungUp() throws Exception {
        XMPPCallManager manager = XMPPCallManager.shared();
        // The client IP is set before the call, because the session request carries it as
        // client_ip.
        manager.setClientIP("10.0.0.9");
        Call call = new Call("u1@example.org", "u3@example.org", Call.CallType.P2P, Call.CallStreams.VIDEO,
                "click_call", "normal");
        call.setCallRole(Call.CallRole.CALLER);
        call.putTransmitParam("isFriend", "false");
        call.setCallListener(recorder());
        manager.sendP2pCall(call);

        BaseRtcInfo request = connection.next("SessionRequest");
        assertEquals("u3@example.org", request.getParam("callee"));
        assertEquals("p2p", request.getParam("type"));
        assertEquals("10.0.0.9", request.getParam("client_ip"));
        assertEquals("false", request.getParam("isFriend"));
        assertSame(call, manager.getCallById(request.getSid()));

        // The service's result assigns the sid s2, and the manager re-indexes the same Call under
        // it.
        connection.reply(request, "result", "s2");
        for (int i = 0; i < 1200 && manager.getCallById("s2") == null; i++) {
            Thread.sleep(50);
        }
        assertSame(call, manager.getCallById("s2"));
        assertEquals("s2", call.getSid());

        // the callee accepted: the service sends the ICE servers and this side offers
        connection.receive("<iq type='set' id='acc' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='CallAccept' sid='s2'>"
                + "<ice url='stun:stun.example.org'/></rtc></iq>");
        waitFor(events, "onUpdateIce:s2");
        assertEquals("stun:stun.example.org", call.getIceServers().get(0).url);

        // Terminating sends RtcTerminate with s2, ends the call and notifies the listener with
        // onCallError.
        manager.sendRtcTerminate("s2");
        assertEquals("s2", connection.next("RtcTerminate").getSid());
        assertTrue(call.isCallEnded());
        assertTrue(events.contains("onCallError:s2"));
    }

    @Test
    public void refusedSessionRequestEndsTheCall() throws Exception {
        XMPPCallManager manager = XMPPCallManager.shared();
        Call call = new Call("u1@example.org", "u4@example.org", Call.CallType.P2P, Call.CallStreams.VIDEO,
                "click_call", "normal");
        call.setCallRole(Call.CallRole.CALLER);
        call.setCallListener(recorder());
        manager.sendP2pCall(call);
        BaseRtcInfo request = connection.next("SessionRequest");
        // An error reply to the session request, here service-unavailable, ends the call.
        connection.receive("<iq type='error' id='" + request.getStanzaId() + "' from='example.org' "
                + "to='u1@example.org/android'><error type='cancel'>"
                + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
        waitFor(events, "onCallError:" + request.getSid());
        assertEquals(Call.CallState.CANCEL, call.getCallState());
        // A null sid finds no call.
        assertNull(manager.getCallById(null));
    }
}
