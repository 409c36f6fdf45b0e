package com.galtavik.happy.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.camera.filter.CallState;
import app.camera.filter.VideoCallManager;
import app.chat.model3.IqResult;
import app.config.AppConfig;
import app.config2.PermissionConstants;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.MatchExIQ;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.live.veegopro.chat.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
import org.robolectric.shadows.ShadowToast;

import standin.xmpp.RtcPeer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * The match tab of a user: the match button starts matching, which asks the match service for a partner; the
 * partner the service finds among the users waiting is called, and the call runs (with its face check) until the
 * partner hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest {

    private XmppStandInServer xmpp;

    @Before
    public void setUp() throws Exception {
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        xmpp = new XmppStandInServer();
        xmpp.signIn("u1");
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        VCProto.ComponentInfo services = new VCProto.ComponentInfo();
        services.matchDomain = "match.127.0.0.1";
        SessionManager.applyComponentInfo(services);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveBoolean("enable_match", true);
        AppConfig.getInstance().saveBoolean("enable_discover", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.PERMS_AV);
    }

    @After
    public void tearDown() throws Exception {
        xmpp.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private MiMatchVideoFragment openTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MiMatchVideoFragment match = (MiMatchVideoFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MiMatchVideoFragment.class.getName());
        assertNotNull(match);
        return match;
    }

    private MiMatchVideoFragment startMatching() {
        return startMatching(openTab());
    }

    private MiMatchVideoFragment startMatching(MiMatchVideoFragment match) {
        match.getView().findViewById(R.id.iv_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return match;
    }

    @Test
    public void matchButtonStartsMatching() throws Exception {
        startMatching();
        XmppStandInHelper.await(() -> xmpp.received.stream().anyMatch(e -> e.contains("vshow:veegomatch")));
        String request = xmpp.received.stream().filter(e -> e.contains("vshow:veegomatch")).findFirst().get();
        assertTrue(request, request.contains("to='match.127.0.0.1'") && request.contains("matchType='random'"));
    }

    /**
     * The partner the service finds among the users waiting is called; the call connects (offers, answers and
     * candidates pass through the call service), a face missing from the start is told to the partner, and when the
     * partner hangs up the tab says so and goes on matching.
     */
    @Test
    public void theWaitingUserTheServiceFindsIsCalledUntilTheyHangUp() throws Exception {
        BlockingQueue<IQ> requests = new LinkedBlockingQueue<>();
        XMPPTCPConnection waiting = waitForMatch("u2", requests);

        MiMatchVideoFragment match = startMatching();
        // the call's floating hearts never stop, which a test's looper would run without end
        match.binding.bottomBar.floatLayout.setEnableFloat(false);
        XmppStandInHelper.await(() -> requests.stream().anyMatch(iq -> iq instanceof BaseRtcInfo));
        IqResult verdict = ((MatchIQ) requests.poll()).getResult();
        assertEquals("u1@127.0.0.1", verdict.jid);
        BaseRtcInfo callIn = (BaseRtcInfo) requests.poll();
        assertEquals("CallIn", callIn.getAction());
        assertEquals("u1@127.0.0.1", callIn.getParam("caller"));
        assertEquals(verdict.messageId, callIn.getParam("mid"));
        assertEquals("u2@127.0.0.1", match.getPeerJid());

        RtcPeer partner = new RtcPeer(waiting, callIn.getSid(), requests);
        partner.accept();
        XmppStandInHelper.await(() -> match.callState.getValue() == CallState.CONVERSATION
                && partner.received.stream().anyMatch(m -> m.contains("candidates")));
        assertEquals(CallState.CONVERSATION, match.callState.getValue());
        assertTrue(partner.received.toString(), partner.received.stream().anyMatch(m -> m.contains("candidates")));
        // the camera filter's first face result in the call finds no face (the detector's answer): the partner is told
        VideoCallManager.instance.capturerFilter.onResult(null, Collections.emptyList(), null);
        XmppStandInHelper.await(() -> requests.stream().anyMatch(MatchTabTest::noFaceNotice));
        assertTrue(requests.stream().anyMatch(MatchTabTest::noFaceNotice));

        partner.hangUp();
        XmppStandInHelper.await(() -> match.callState.getValue() != CallState.CONVERSATION);
        waiting.disconnect();
        assertEquals(CallState.MATCHING, match.callState.getValue());
        assertFalse(match.getActivity().isFinishing());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.endsWith(match.getString(R.string.left_chat_toast, "")));
    }

    /** The idle tab shows no hang-up; a connected match call shows it, and the call's end hides it again. */
    @Test
    public void hangUpShowsOnlyWhileACallIsUp() throws Exception {
        BlockingQueue<IQ> requests = new LinkedBlockingQueue<>();
        XMPPTCPConnection waiting = waitForMatch("u2", requests);
        MiMatchVideoFragment match = openTab();
        assertFalse(match.binding.closeIcon.isShown());

        startMatching(match).binding.bottomBar.floatLayout.setEnableFloat(false);
        XmppStandInHelper.await(() -> requests.stream().anyMatch(iq -> iq instanceof BaseRtcInfo));
        requests.poll(); // the match verdict, then the call
        RtcPeer partner = new RtcPeer(waiting, ((BaseRtcInfo) requests.poll()).getSid(), requests);
        partner.accept();
        XmppStandInHelper.await(() -> match.callState.getValue() == CallState.CONVERSATION);
        assertTrue(match.binding.closeIcon.isShown());

        partner.hangUp();
        XmppStandInHelper.await(() -> match.callState.getValue() == CallState.MATCHING);
        waiting.disconnect();
        assertFalse(match.binding.closeIcon.isShown());
    }

    /** Each match call the user hangs up goes on matching, and the next waiting user is found and called. */
    @Test
    public void everyCallTheUserHangsUpGoesOnMatching() throws Exception {
        AppConfig.getInstance().putBoolean("has_show_matc_tip_dialog", true); // else the second match ends in its tip
        List<BlockingQueue<IQ>> requests = List.of(new LinkedBlockingQueue<>(), new LinkedBlockingQueue<>());
        XMPPTCPConnection[] waiting = {waitForMatch("u2", requests.get(0)), null};
        MiMatchVideoFragment match = startMatching();
        match.binding.bottomBar.floatLayout.setEnableFloat(false);
        for (int i = 0; i < 2; i++) {
            BlockingQueue<IQ> partnerRequests = requests.get(i);
            XmppStandInHelper.await(() -> partnerRequests.stream().anyMatch(iq -> iq instanceof BaseRtcInfo));
            partnerRequests.poll(); // the match verdict, then the call
            new RtcPeer(waiting[i], ((BaseRtcInfo) partnerRequests.poll()).getSid(), partnerRequests).accept();
            XmppStandInHelper.await(() -> match.callState.getValue() == CallState.CONVERSATION);
            assertEquals(CallState.CONVERSATION, match.callState.getValue());
            if (i == 0) {
                waiting[1] = waitForMatch("u3", requests.get(1));
            }

            match.binding.closeIcon.performClick();
            XmppStandInHelper.await(() -> match.callState.getValue() == CallState.MATCHING);
            assertEquals(CallState.MATCHING, match.callState.getValue());
        }
    }

    /** Signs the user in and has it wait at the match service. */
    private XMPPTCPConnection waitForMatch(String user, BlockingQueue<IQ> requests) throws Exception {
        XMPPTCPConnection waiting = XmppStandInHelper.peer(xmpp, user, requests);
        MatchExIQ wait = new MatchExIQ("female", "IN", null, "", null, 0, 0, 0, 0, 0, 0, "", 0, 0, "", 0);
        wait.setMatchType("random");
        wait.setTo(JidCreate.from("match.127.0.0.1"));
        waiting.createStanzaCollectorAndSend(wait).nextResultOrThrow();
        return waiting;
    }

    private static boolean noFaceNotice(IQ iq) {
        return "Recognition".equals(((BaseRtcInfo) iq).getAction()) && "false".equals(((BaseRtcInfo) iq).getmRtcMsg());
    }
}
