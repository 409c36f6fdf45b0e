package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;
import co.weldania.xmpp.FakeXMPPConnection;

import com.galtavik.happy.module.live.RingLiveActivity;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The incoming call: the RTC service's CallIn rings, CallInReceiver opens the ring screen, and the ring screen
 * answers (opening the call screen) or rejects (telling the service).
 */
@RunWith(RobolectricTestRunner.class)
public class RingFlowTest {
    /** The RTC service's side: reads the app's next request of an action and answers it. */
    static class Service extends FakeXMPPConnection {
        Service() throws Exception {
        }

        BaseRtcInfo next(String action) throws Exception {
            while (true) {
                BaseRtcInfo info = next(BaseRtcInfo.class);
                if (action.equals(info.getAction())) {
                    return info;
                }
            }
        }

        void reply(BaseRtcInfo request, String type, String sid) throws Exception {
            receive("<iq type='" + type + "' id='" + request.getStanzaId() + "' from='example.org' to='u1@example.org/android'>"
                    + "<rtc xmlns='vshow:rtc' action='" + request.getAction() + "' sid='" + sid + "'/></iq>");
        }
    }

    private Service connection;

    @Before
    public void setUp() throws Exception {
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        connection = new Service();
        connection.install();
    }

    /** The service calls in as s1 and the receiver hands the ring to the ring screen. */
    private Intent ring() throws Exception {
        connection.receive("<iq type='set' id='in1' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='CallIn' sid='s1'><param name='caller' value='u2@example.org'/>"
                + "<param name='callee' value='u1@example.org'/><param name='type' value='p2p'/></rtc></iq>");
        connection.reply(connection.next("CallCheck"), "result", "s1");
        Application app = RuntimeEnvironment.getApplication();
        Intent callIn = null;
        for (int i = 0; i < 250 && callIn == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (XMPPCallManager.ACTION_CALL_IN.equals(intent.getAction())) {
                    callIn = intent;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(callIn);
        shadowOf(Looper.getMainLooper()).idle();
        Intent ringScreen = shadowOf(app).getNextStartedActivity();
        assertNotNull(ringScreen);
        assertEquals(RingDialogActivity.class.getName(), ringScreen.getComponent().getClassName());
        assertEquals("s1", ringScreen.getStringExtra("callid"));
        return ringScreen;
    }

    @Test
    public void incomingCallRingsAndAnswerOpensTheCallScreen() throws Exception {
        ActivityController<RingDialogActivity> controller =
                Robolectric.buildActivity(RingDialogActivity.class, ring()).setup();
        RingDialogActivity activity = controller.get();
        activity.binding.avatarImage.performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("s1", live.getStringExtra("callid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingCallRingsAndRejectTellsTheService() throws Exception {
        ActivityController<RingDialogActivity> controller =
                Robolectric.buildActivity(RingDialogActivity.class, ring()).setup();
        RingDialogActivity activity = controller.get();
        activity.binding.coverImage.performClick();
        BaseRtcInfo reject = connection.next("CallReject");
        assertEquals("s1", reject.getSid());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }
}
