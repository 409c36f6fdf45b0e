/*
 * Drives a call-in through the test XMPP connection and checks what the app does with it: it
 * either starts a screen carrying the call id or sends back a CallReject whose reason is passive.
 * Each test signs in a jid with a presence state, then callIn pushes a CallIn set stanza, answers
 * the app's CallCheck request with a result, and pumps the main looper until handled sees a
 * started activity or a matching reject. setUp saves the shared presence and user info that signIn
 * overwrites, and tearDown puts them back, so one test's sign-in does not carry into the next.
 */
package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.chat.AnchorStatusManager;
import app.chat.model3.PresenceState;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CallInReceiver's auto-reject rules: a host set offline takes calls only from friends, and a call arriving
 * while another is live is turned away as "passive" instead of ringing.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInRulesTest {
    /** The RTC service's side: reads the app's next request of an action and answers it. */
    static class Service extends FakeXMPPConnection {
        Service() throws Exception {
        }

        /**
         * Reads the app's sent BaseRtcInfo requests in order and discards any whose action
         * differs. The loop has no bound of its own, so it ends only when a match is returned or
         * the typed next call throws.
         */
        BaseRtcInfo next(String action) throws Exception {
            while (true) {
                BaseRtcInfo info = next(BaseRtcInfo.class);
                if (action.equals(info.getAction())) {
                    return info;
                }
            }
        }

        /**
         * The answer reuses the request's stanza id, which is how an XMPP iq result is paired with
         * its pending request, and echoes the request's action. The sid is passed separately into
         * the rtc element.
         */
        void reply(BaseRtcInfo request, String type, String sid) throws Exception {
            receive("<iq type='" + type + "' id='" + request.getStanzaId() + "' from='example.org' to='u1@example.org/android'>"
                    + "<rtc xmlns='vshow:rtc' action='" + request.getAction() + "' sid='" + sid + "'/></iq>");
        }
    }

    private Service connection;
    /**
     * These hold the values read before the test, because signIn writes straight into the shared
     * singletons.
     */
    private PresenceState status;
    private VCProto.UserInfo user;

    @Before
    public void setUp() throws Exception {
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        connection = new Service();
        connection.install();
        // These must be read before any test calls signIn, or tearDown would restore the test's
        // own values.
        status = AnchorStatusManager.getInstance().status;
        user = SessionManager.getInstance().userInfo;
    }

    @After
    public void tearDown() {
        AnchorStatusManager.getInstance().status = status;
        SessionManager.getInstance().userInfo = user;
    }

    /**
     * Sets the signed-in jid and the presence on the shared singletons. The host tests use an
     * anchor_ jid, and the user test uses a plain one called by anchors.
     */
    private static void signIn(String jid, PresenceState presence) {
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = jid;
        SessionManager.getInstance().updateUserInfo(user);
        AnchorStatusManager.getInstance().status = presence;
    }

    /** The service calls in with sid from caller; returns the screen the app then opens, if any. */
    private Intent callIn(String sid, String caller, String extraParams) throws Exception {
        // The stanza carries the caller, a callee equal to the connection's own jid, type p2p and
        // any extra param elements given; the friend test uses this for isFriend.
        connection.receive("<iq type='set' id='in-" + sid + "' from='rtc.example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='CallIn' sid='" + sid + "'><param name='caller' value='" + caller
                + "'/><param name='callee' value='u1@example.org'/><param name='type' value='p2p'/>" + extraParams
                + "</rtc></iq>");
        // The app asks the service with CallCheck before it rings or rejects. Answering with a
        // result lets the call-in go on.
        connection.reply(connection.next("CallCheck"), "result", sid);
        Application app = RuntimeEnvironment.getApplication();
        // Polls up to 3000 times, 20 ms apart, so for about a minute at most, running queued
        // main-looper work on each pass. It stops early once handled. If nothing was handled in
        // time, the returned intent is null.
        for (int i = 0; i < 3000 && !handled(app, sid); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // getNextStartedActivity also removes the intent from the queue, so the next callIn's
        // handled check does not see this call's screen.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The call-in was handled: the app opened a screen or turned the call away. */
    private boolean handled(Application app, String sid) {
        // A reject counts only if its sid matches, so an earlier call's reject cannot end the wait
        // for a later one.
        return shadowOf(app).peekNextStartedActivity() != null || connection.sent.stream().anyMatch(stanza ->
                stanza instanceof BaseRtcInfo && "CallReject".equals(((BaseRtcInfo) stanza).getAction())
                        && sid.equals(((BaseRtcInfo) stanza).getSid()));
    }

    private void assertRejected(String sid) throws Exception {
        // Skips any other sent requests until a CallReject, then checks that it names this call
        // and gives the reason passive.
        BaseRtcInfo reject = connection.next("CallReject");
        assertEquals(sid, reject.getSid());
        assertEquals("passive", reject.getParam("reason"));
    }

    @Test
    public void offlineHostStillRingsForAFriend() throws Exception {
        signIn("anchor_1@example.org", PresenceState.offline);
        // Without isFriend an offline host would turn this away; with it, a ring screen carrying
        // the call id is expected.
        Intent ring = callIn("friend1", "u2@example.org", "<param name='isFriend' value='true'/>");
        assertEquals("friend1", ring.getStringExtra("callid"));
    }

    @Test
    public void busyHostRejectsASecondCall() throws Exception {
        signIn("anchor_1@example.org", PresenceState.idle);
        // The first call rings and stays live. The second arrives while it is live, so no screen
        // opens and the reject must name busy2.
        assertEquals("busy1", callIn("busy1", "u2@example.org", "").getStringExtra("callid"));
        assertNull(callIn("busy2", "u3@example.org", ""));
        assertRejected("busy2");
    }

    @Test
    public void busyUserRejectsASecondCall() throws Exception {
        signIn("u1@example.org", PresenceState.idle);
        // The same rule from the user side: a plain jid signed in, called first by one anchor and
        // then by another.
        assertEquals("ubusy1", callIn("ubusy1", "anchor_2@example.org", "").getStringExtra("callid"));
        assertNull(callIn("ubusy2", "anchor_3@example.org", ""));
        assertRejected("ubusy2");
    }
}
