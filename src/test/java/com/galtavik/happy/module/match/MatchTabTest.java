package com.galtavik.happy.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.config2.PermissionConstants;

import chat.cache.PreferenceHolder;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.MatchExIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.live.veegopro.chat.R;

import org.jivesoftware.smack.packet.Stanza;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The match tab of a user: the match button starts matching, which asks the match service for a partner; the
 * partner the service finds is called.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest {

    private FakeXMPPConnection connection;

    @Before
    public void setUp() throws Exception {
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        XMPPManager.init();
        connection = new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@example.org";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        VCProto.ComponentInfo services = new VCProto.ComponentInfo();
        services.matchDomain = "match.example.org";
        SessionManager.applyComponentInfo(services);
        // signed in as u1 (what the XMPP sign-in stores)
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", "u1@example.org").commit();
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveBoolean("enable_match", true);
        AppConfig.getInstance().saveBoolean("enable_discover", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.PERMS_AV);
    }

    @After
    public void tearDown() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private MiMatchVideoFragment startMatching() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MiMatchVideoFragment match = (MiMatchVideoFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MiMatchVideoFragment.class.getName());
        assertNotNull(match);
        match.getView().findViewById(R.id.iv_match).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return match;
    }

    @Test
    public void matchButtonStartsMatching() throws Exception {
        startMatching();
        MatchExIQ request = connection.next(MatchExIQ.class);
        assertEquals("match.example.org", request.getTo().toString());
        assertTrue(request.toXML(null).toString().contains("matchType='random'"));
    }

    @Test
    public void thePartnerTheServiceFindsIsCalled() throws Exception {
        MiMatchVideoFragment match = startMatching();
        connection.next(MatchExIQ.class);
        connection.receive("<iq type='set' id='r1' from='match.example.org' to='u1@example.org/android'>"
                + "<match xmlns='vshow:veegomatch' resultType='success' mid='m1' jid='u2@example.org' rtcType='normal'"
                + " caller='u1@example.org' callee='u2@example.org' calleeFullJid='u2@example.org/phone'/></iq>");
        BaseRtcInfo dial = null;
        for (int i = 0; i < 250 && dial == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Stanza stanza : connection.sent) {
                if (stanza instanceof BaseRtcInfo && "SessionRequest".equals(((BaseRtcInfo) stanza).getAction())) {
                    dial = (BaseRtcInfo) stanza;
                }
            }
        }
        assertNotNull(dial);
        assertEquals("u2@example.org", dial.getParam("callee"));
        assertEquals("u2@example.org/phone", dial.getParam("target"));
        assertEquals("m1", dial.getParam("mid"));
        assertEquals("u2@example.org", match.getPeerJid());
    }
}
