/*
 * Robolectric tests that drive the app against local API and XMPP servers. setUp starts the API
 * server and points CCApi at it through a system property. It also stores a user whose jid and
 * token match the XMPP account, sets the terms-of-service and permission-prompt flags to true, and
 * creates the XMPP server. tearDown closes the second connection if one was opened, stops both
 * servers and clears the property. One test logs the same account in from a second Smack
 * connection and follows the conflict screen to login. The other drops the app's stream and
 * expects a new sign-in once home returns to the foreground.
 */
package com.galtavik.happy.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.billing.gems.SessionManager;
import app.chat.event.ChatEventType;
import app.config.AppConfig;
import app.dialog.ConnectionStateHolder;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;

import java.lang.reflect.Constructor;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * A sign-in elsewhere (the XMPP server's conflict stream error) opens the blocking conflict dialog over home, whose
 * only way out is login. The API and XMPP servers are stand-ins on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectConflictTest {
    private ApiStandInServer server;
    private XmppStandInServer xmpp;
    private XMPPTCPConnection elsewhere;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, so the usable address is read back from baseUri() rather than fixed.
        server = new ApiStandInServer(0);
        server.start();
        // Set before any activity is built, so the app's API calls reach the local server.
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        // The same token is the password the second connection logs in with.
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        xmpp = new XmppStandInServer();
    }

    @After
    public void tearDown() throws Exception {
        // Only the conflict test opens this connection, so it is null after the other test.
        if (elsewhere != null) {
            elsewhere.disconnect();
        }
        xmpp.stop();
        server.stop();
        // Cleared so a later test in the same process does not pick up the address of a stopped
        // server.
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void conflictOnHomeOpensTheDialogWhichLeadsBackToLogin() throws Exception {
        // The state holder is a process singleton, subscribed to an earlier test's event source: a fresh one.
        Constructor<ConnectionStateHolder> fresh = ConnectionStateHolder.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        // Writing into SingletonHolder.INSTANCE replaces the instance the app looks up, and the
        // test keeps the same reference to read the state the conflict leaves in it.
        ConnectionStateHolder holder = ConnectionStateHolder.SingletonHolder.INSTANCE = fresh.newInstance();
        xmpp.signIn("u1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The same account signs in elsewhere with the same resource: the server ends the app's stream.
        elsewhere = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword("u1", "token").setXmppDomain("127.0.0.1").setHost("127.0.0.1")
                .setPort(xmpp.port()).setResource(XMPPManager.shared().resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // connect() returns the connection itself, so login() runs on the same object once the
        // stream is open.
        elsewhere.connect().login();
        Intent[] conflict = new Intent[1];
        // The array holds the match because the lambda can only capture effectively final locals.
        XmppStandInHelper.await(() -> {
            // Each call removes the intent it returns, so the loop drains everything started so
            // far and keeps only the conflict screen if several activities were launched.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                // Implicit intents have no component, so the null check keeps them from failing
                // the class-name comparison.
                if (next.getComponent() != null
                        && MiConnectConflictActivity.class.getName().equals(next.getComponent().getClassName())) {
                    conflict[0] = next;
                }
            }
            return conflict[0] != null;
        });
        assertNotNull(conflict[0]);
        assertEquals(ChatEventType.ConnectConflict, holder.connectionState);
        // After a conflict, automatic reconnection has to be off as well as the state being
        // ConnectConflict.
        assertFalse(XMPPReconnectionManager.share().isEnableReconnect());

        // Built from the captured intent so the dialog gets the same extras the app sent.
        MiConnectConflictActivity dialog = Robolectric.buildActivity(MiConnectConflictActivity.class, conflict[0])
                .setup().get();
        // a notice over the screen it interrupts, as the maintenance and upgrade notices
        assertTrue(dialog.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        dialog.onBackPressed();
        // Back is swallowed: the dialog stays open, leaving the confirm button as the way out.
        assertFalse(dialog.isFinishing());

        dialog.binding.btnConfirm.performClick();
        // The login intent is looked up on the application rather than on the dialog's own shadow.
        Intent login = shadowOf(dialog.getApplication()).getNextStartedActivity();
        assertEquals(MiLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("connection_conflict", login.getStringExtra("source"));
        // Masking tests only the clear-task bit, so other flags such as new-task may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void aDroppedStreamIsSignedInAgain() throws Exception {
        xmpp.signIn("u1");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

        xmpp.drop("u1");
        // Waits until the app sees the drop before moving the activity through the background.
        XmppStandInHelper.await(() -> !XMPPManager.shared().isConnectedAndAuthenticated());
        assertFalse(XMPPManager.shared().isConnectedAndAuthenticated());
        // The user leaves the app and comes back to it.
        home.pause().stop().restart().resume();
        // The sign-in is expected only after the resume, not while home is stopped.
        XmppStandInHelper.await(() -> XMPPManager.shared().isConnectedAndAuthenticated());
        assertTrue(XMPPManager.shared().isConnectedAndAuthenticated());
    }
}
