package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.call.CallManager;
import app.camera.filter.CallState;
import app.camera.filter.VideoCallManager;
import app.chat.call.PeerConnectionClient;
import app.camera.filter.VideoHistoryManager;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.module.live.RingLiveActivity;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.xmpp.RtcPeer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * The incoming call: another user dials through the RTC service, whose CallIn rings, CallInReceiver opens the ring
 * screen, and the ring screen answers (the call screen takes the call until the caller hangs up) or rejects (which
 * the service passes to the caller); an answered call goes into the call history.
 */
@RunWith(RobolectricTestRunner.class)
public class RingFlowTest {
    private XmppStandInServer xmpp;
    private XMPPTCPConnection caller;
    private final BlockingQueue<IQ> callerRequests = new LinkedBlockingQueue<>();
    private String sid;

    @Before
    public void setUp() throws Exception {
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        xmpp = new XmppStandInServer();
        xmpp.signIn("u1");
        caller = XmppStandInHelper.peer(xmpp, "u2", callerRequests);
    }

    @After
    public void tearDown() throws Exception {
        caller.disconnect();
        xmpp.stop();
    }

    /** u2 calls u1: the service names the call's sid and calls the app in, and the receiver hands the ring on. */
    private Intent ring() throws Exception {
        BaseRtcInfo dial = new BaseRtcInfo("SessionRequest", "r1");
        dial.setType(IQ.Type.set);
        dial.setTo(JidCreate.from("call.127.0.0.1"));
        dial.putParam("caller", "u2@127.0.0.1");
        dial.putParam("callee", "u1@127.0.0.1");
        dial.putParam("type", "p2p");
        sid = ((BaseRtcInfo) caller.createStanzaCollectorAndSend(dial).nextResultOrThrow()).getSid();
        Application app = RuntimeEnvironment.getApplication();
        Intent ringScreen = null;
        for (int i = 0; i < 1200 && ringScreen == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ringScreen = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(ringScreen);
        assertEquals(RingDialogActivity.class.getName(), ringScreen.getComponent().getClassName());
        assertEquals(sid, ringScreen.getStringExtra("callid"));
        return ringScreen;
    }

    /** Answered, the call screen takes the call, which connects and lasts until the caller hangs up. */
    @Test
    public void incomingCallRingsAndIsAnsweredUntilTheCallerHangsUp() throws Exception {
        ActivityController<RingDialogActivity> controller =
                Robolectric.buildActivity(RingDialogActivity.class, ring()).setup();
        RingDialogActivity activity = controller.get();
        RtcPeer dialling = new RtcPeer(caller, sid, callerRequests);
        activity.binding.avatarImage.performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(sid, live.getStringExtra("callid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());

        RingLiveActivity call = Robolectric.buildActivity(RingLiveActivity.class, live).setup().get();
        XmppStandInHelper.await(() -> call.ringFragment.callState.getValue() == CallState.CONVERSATION
                && dialling.received.stream().anyMatch(m -> m.contains("candidates")));
        assertEquals(CallState.CONVERSATION, call.ringFragment.callState.getValue());
        assertTrue(dialling.received.stream().anyMatch(m -> m.contains("candidates")));
        CallManager rtc = VideoCallManager.instance.session;
        PeerConnectionClient client = rtc.session;
        Thread worker = client.executor.submit(Thread::currentThread).get();

        dialling.hangUp();
        XmppStandInHelper.await(() -> call.isFinishing() && rtc.session == null
                && !VideoHistoryManager.instance.getHistory().isEmpty());
        assertEquals(CallState.NORMAL, call.ringFragment.callState.getValue());
        assertTrue(call.isFinishing());
        // the answered call goes into the call history
        assertEquals("u2@127.0.0.1", VideoHistoryManager.instance.getHistory().get(0).getJId());
        // the RTC client told its listeners the end on its executor, whose thread lives on (a phone stops the app
        // when an exception ends it)
        assertSame(worker, client.executor.submit(Thread::currentThread).get());
    }

    /** The call screen's hang-up ends the answered call: the caller is told and the screen closes. */
    @Test
    public void answeredCallEndsWithTheHangUpButton() throws Exception {
        RingDialogActivity ring = Robolectric.buildActivity(RingDialogActivity.class, ring()).setup().get();
        RtcPeer dialling = new RtcPeer(caller, sid, callerRequests);
        ring.binding.avatarImage.performClick();
        RingLiveActivity call = Robolectric.buildActivity(RingLiveActivity.class,
                shadowOf(ring).getNextStartedActivity()).setup().get();
        XmppStandInHelper.await(() -> call.ringFragment.callState.getValue() == CallState.CONVERSATION);

        assertTrue(call.ringFragment.binding.closeIcon.isShown());
        call.ringFragment.binding.closeIcon.performClick();
        XmppStandInHelper.await(() -> callerRequests.stream()
                .anyMatch(iq -> "RtcTerminate".equals(((BaseRtcInfo) iq).getAction())));
        assertTrue(call.isFinishing());
    }

    @Test
    public void incomingCallRingsAndRejectTellsTheService() throws Exception {
        ActivityController<RingDialogActivity> controller =
                Robolectric.buildActivity(RingDialogActivity.class, ring()).setup();
        RingDialogActivity activity = controller.get();
        activity.binding.coverImage.performClick();
        BaseRtcInfo reject = (BaseRtcInfo) callerRequests.poll(20, TimeUnit.SECONDS);
        assertEquals("CallReject", reject.getAction());
        assertEquals(sid, reject.getSid());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }
}
