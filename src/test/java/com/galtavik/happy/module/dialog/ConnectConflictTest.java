package com.galtavik.happy.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.config.AppConfig;
import app.dialog.ConnectionStateConsumer;
import app.dialog.ConnectionStateHolder;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;

/** A sign-in elsewhere (XMPP conflict) opens the blocking conflict dialog, whose only way out is login. */
@RunWith(RobolectricTestRunner.class)
public class ConnectConflictTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void conflictOnHomeOpensTheDialogWhichLeadsBackToLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The state holder is a process singleton: it may hold an earlier test's state and event source.
        ConnectionStateHolder holder = ConnectionStateHolder.SingletonHolder.INSTANCE;
        holder.connectionState = ChatEventType.Connected;
        new ConnectionStateConsumer(holder).accept(new ChatEvent(ChatEventType.ConnectConflict));
        shadowOf(Looper.getMainLooper()).idle();
        Intent conflict = shadowOf(home).getNextStartedActivity();
        while (conflict != null && (conflict.getComponent() == null
                || !MiConnectConflictActivity.class.getName().equals(conflict.getComponent().getClassName()))) {
            conflict = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(conflict);

        MiConnectConflictActivity dialog = Robolectric.buildActivity(MiConnectConflictActivity.class, conflict)
                .setup().get();
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        dialog.binding.btnConfirm.performClick();
        Intent login = shadowOf(dialog.getApplication()).getNextStartedActivity();
        assertEquals(MiLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("connection_conflict", login.getStringExtra("source"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
