package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.billing.gems.SessionManager;
import app.chat.PushNotifier;
import app.chat.message.ChatManager;
import app.chat2.ServiceConfig;

import chat.cache.PreferenceHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPModule;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;

/**
 * What the app posts on its own: a rejected call from a friend is written into that friend's chat
 * (RejectCallMonitor, registered by MiApp), and a message from a peer or the manager arriving over XMPP
 * outside the chat becomes a chat notification (PushNotifier, started by HomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    static final String ME = "u1@example.org";
    static final String PEER = "u2@example.org";
    static final String MANAGER = ApiStandInServer.MANAGER_JID;
    static final String REJECT = "com.live.veegopro.chat.ACTION_CALL_REJECT";
    private FakeXMPPConnection connection;
    private ApiStandInServer api;

    @Before
    public void setUp() throws Exception {
        keepOnlyThisAppsRejectReceiver();
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", ME).commit();
        Bundle settings = new Bundle();
        settings.putString("xmpp_help_service", "help.example.org");
        settings.putString("xmpp_pay_help_service", "payhelp.example.org");
        ServiceConfig.instance.bundle = settings;
        XMPPModule.activate(MiApp.instance);
        connection = new FakeXMPPConnection().install();
        listen(connection);
        PushNotifier.instance = null;
        ChatManager.getInstance().videoCall = null; // no call running
    }

    @After
    public void tearDown() {
        PushNotifier.instance = null;
        if (api != null) {
            SessionManager.getInstance().updateUserInfo(null);
            SessionManager.getInstance().updateMainInfo(null);
            api.stop();
            System.clearProperty(CCApi.BASE_URI_PROPERTY);
        }
    }

    /**
     * MiApp registers the reject monitor on LocalBroadcastManager, whose one instance lasts as long as the process.
     * Under Robolectric every earlier test's MiApp left its registration there too, so one rejection was handled
     * once per earlier app, on io threads that went on making threads for the peer in the next test's store; the
     * peer's message could then land in one whose users were not linked yet, and no notice was posted. Only the
     * newest registration, this app's, is kept, as in a process that started once.
     */
    @SuppressWarnings("unchecked")
    static void keepOnlyThisAppsRejectReceiver() throws Exception {
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        Map<String, List<?>> byAction = (Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(MiApp.instance));
        List<?> registrations = byAction.get(REJECT);
        if (registrations != null) {
            registrations.subList(0, registrations.size() - 1).clear();
        }
    }

    /** What XMPPManager does on a new connection: it listens for the chat messages coming in. */
    public static void listen(AbstractXMPPConnection connection) throws Exception {
        Method listen = XMPPManager.class.getDeclaredMethod("listen", AbstractXMPPConnection.class);
        listen.setAccessible(true);
        listen.invoke(null, connection);
    }

    /** The first value that is there (read once a round, so what was seen is what is returned), or null. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        T seen = value.get();
        for (int i = 0; i < 2400 && seen == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.Thread.sleep(25);
            seen = value.get();
        }
        return seen;
    }

    static void storedUser(String jid, String name) {
        User user = DaoCore.getEntityForClass(User.class);
        user.setEntityID(jid);
        user.setMetadata("{}");
        user.setName(name);
        DaoCore.createEntity(user);
    }

    @Test
    public void aCallRejectedByAFriendIsWrittenIntoTheirChat() throws Exception {
        storedUser(PEER, "Peer");
        UIHelper.addFriend(PEER);

        LocalBroadcastManager.getInstance(MiApp.instance).sendBroadcast(
                new Intent(REJECT).putExtra("jid", PEER));

        Message message = await(() -> {
            Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, PEER);
            return thread == null || thread.getMessages().isEmpty() ? null : thread.getMessages().get(0);
        });
        assertNotNull(message);
        assertEquals(Integer.valueOf(12), message.getType());
        assertEquals("true", message.valueForKey("rejected"));
    }

    @Test
    public void aPeersMessageOutsideTheChatIsNotified() throws Exception {
        storedUser(PEER, "Peer");
        ChatManager.getInstance().enabled = true; // no chat in front (Home sets it so off its messages tab)
        PushNotifier.getInstance();

        connection.receive("<message xmlns='jabber:client' from='" + PEER + "/phone' to='" + ME + "/android' "
                + "type='chat' id='n-2'><body>hello there</body><extras xmlns='vshow:message'><type>0</type>"
                + "<text>hello there</text></extras></message>");

        NotificationManager manager = (NotificationManager) MiApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = await(() -> {
            List<Notification> all = shadowOf(manager).getAllNotifications();
            return all.isEmpty() ? null : all.get(0);
        });
        assertNotNull(notification);
        assertEquals("Peer", shadowOf(notification).getContentTitle().toString());
        assertEquals("hello there", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void aManagerMessageOutsideTheChatIsNotified() throws Exception {
        // A host: its work info in the server's main info names its manager.
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        VCProto.UserInfo host = new VCProto.UserInfo();
        host.jid = "anchor_u1@127.0.0.1";
        host.vcToken = "token";
        host.role = 2;
        api.users.put(host.jid, host.vcToken);
        SessionManager.getInstance().updateUserInfo(host);
        SessionManager.getInstance().refreshMainInfo(null);
        assertNotNull(await(() -> MANAGER.equals(SessionManager.getInstance().getManagerJid()) ? MANAGER : null));
        storedUser(MANAGER, "Manager");
        PushNotifier.getInstance();

        connection.receive("<message xmlns='jabber:client' from='" + MANAGER + "/phone' to='" + ME + "/android' "
                + "type='chat' id='n-1'><body>check in</body><extras xmlns='vshow:message'><type>0</type>"
                + "<text>check in</text></extras></message>");

        NotificationManager manager = (NotificationManager) MiApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = await(() -> {
            List<Notification> all = shadowOf(manager).getAllNotifications();
            return all.isEmpty() ? null : all.get(0);
        });
        assertNotNull(notification);
        assertEquals(MiApp.instance.getString(R.string.mine_my_manager), shadowOf(notification).getContentTitle().toString());
        assertEquals("check in", shadowOf(notification).getContentText().toString());
        assertEquals("com.live.veegopro.chat", notification.getChannelId());
    }
}
