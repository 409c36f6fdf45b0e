/*
 * Opens a host's videos screen against a local API server, with a signed-in user and an installed
 * fake XMPP connection. The test polls until the subtitle fills from the account_info reply, then
 * checks the title, chat bar and guide layer, and dismisses the guide. It taps the chat bar's
 * message button and checks the chat intent. Finally it opens the screen again to check that the
 * guide stays hidden. setUp resets the guide flag so the first open shows the guide.
 */
package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.billing.gems.SessionManager;
import app.config.AppConfig;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiStandInServer;

/** A host's videos page: it loads the host, shows the chat bar and, once, the new-user guide; the bar opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class AnchorVideosTest {
    /**
     * Passed both as EXTRA_JID and in the profile, and expected back as the chat intent's
     * TARGET_JID.
     */
    static final String HOST = "anchor_1@127.0.0.1";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // Initialised and given a connection before any screen is built, so the screen finds a
        // connection when it starts.
        XMPPManager.init();
        new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        // False marks the guide as not yet seen, so the first open shows it. Dismissing it is
        // expected to store that, which hides it on the second open.
        AppConfig.getInstance().saveBoolean("guide_anchor_video_show", false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Builds a new activity on each call. The profile's name is what the title shows.
     */
    private MiAnchorVideosActivity open() {
        UserProfile host = new UserProfile();
        host.setJId(HOST);
        host.setName("Host One");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiAnchorVideosActivity.class)
                .putExtra("EXTRA_JID", HOST).putExtra("user_profile", host);
        return Robolectric.buildActivity(MiAnchorVideosActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHostWithChatBarAndGuideOnce() throws Exception {
        MiAnchorVideosActivity screen = open();
        // the host's count comes with the account_info reply
        for (int i = 0; i < 1200 && screen.binding.subtitleText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.calls.contains("account_info"));
        // The host count from the server's account_info reply shows as "0".
        assertEquals("0", screen.binding.subtitleText.getText().toString());
        assertEquals("Host One", screen.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.chatBar.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.hollowLayout.getVisibility());
        screen.binding.hollowLayout.performClick();
        assertEquals(View.GONE, screen.binding.hollowLayout.getVisibility());

        screen.binding.chatBar.binding.messageButton.performClick();
        // The chat is started through the application context, so the intent is read from the
        // application's shadow rather than the activity's.
        Intent chat = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(MiMessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(HOST, chat.getStringExtra("TARGET_JID"));

        // A second screen opened after the dismissal starts with the guide already gone.
        assertEquals(View.GONE, open().binding.hollowLayout.getVisibility());
    }
}
