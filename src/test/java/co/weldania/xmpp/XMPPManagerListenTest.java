/*
 * Feeds server stanzas through a FakeXMPPConnection that XMPPManager listens on, and checks what
 * reaches ApiClient2's event stream and the help chat's listeners. setUp stores the signed-in user
 * and the service names, activates XMPPModule, installs the fake connection and subscribes the
 * recorders. The tests then poll for results, because delivery may pass through the main looper or
 * another thread. published() wraps a payload in a pubsub event message for one node.
 */
package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.model3.PresenceState;
import app.chat2.ServiceConfig;

import chat.cache.PreferenceHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.xmpp.listeners.HelpChatMessageListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app hears on its connection: a chat message from a user reaches the app as MessageAdded, a help-chat
 * message published to the user reaches the help chat's listeners, and an anchor's published status reaches the
 * app as AnchorStatusNotify.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPManagerListenTest {

    private FakeXMPPConnection connection;
    /**
     * A copy-on-write list lets the event callback add entries while waitFor iterates over them.
     */
    private final List<ChatEvent> events = new CopyOnWriteArrayList<>();
    private final List<Message> helpMessages = new CopyOnWriteArrayList<>();
    /**
     * The listener is one method reference kept in a field, so that tearDown can remove the same
     * instance it added.
     */
    private final HelpChatMessageListener helpListener = helpMessages::add;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHolder.instance.contextRef = new WeakReference<>(context);
        // The stored current-user id matches the JID the fake connection is signed in as.
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", "u1@example.org").commit();
        Bundle settings = new Bundle();
        // The help service name is also the "from" of the help message that
        // publishedHelpMessageReachesTheHelpChat sends.
        settings.putString("xmpp_help_service", "help.example.org");
        settings.putString("xmpp_pay_help_service", "payhelp.example.org");
        ServiceConfig.instance.bundle = settings;
        // The module is activated before the fake connection is installed and listened on.
        XMPPModule.activate(context);
        connection = new FakeXMPPConnection().install();
        XMPPManager.listen(connection);
        XMPPManager.shared().helpChatManager().getChatListeners().add(helpListener);
        // From this point every ChatEvent the app posts is recorded in events.
        ApiClient2.events().source().subscribe(events::add);
    }

    @After
    public void tearDown() {
        XMPPManager.shared().helpChatManager().getChatListeners().remove(helpListener);
    }

    private ChatEvent waitFor(ChatEventType type) throws InterruptedException {
        // Up to 200 rounds of 30 ms, about 6 seconds. Each round first runs the main looper's
        // pending tasks, then scans every event recorded so far.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ChatEvent event : events) {
                if (event.type == type) {
                    return event;
                }
            }
            java.lang.Thread.sleep(30);
        }
        // The failure message lists all events seen, which shows what arrived instead.
        throw new AssertionError("no " + type + " in " + events);
    }

    private static String published(String node, String id, String payload) {
        // Node and item id are inserted without escaping. For example, published("help", "item-7",
        // x) gives items node='help' holding item id='item-7' around x.
        return "<message xmlns='jabber:client' from='pubsub.example.org' to='u1@example.org/android'>"
                + "<event xmlns='http://jabber.org/protocol/pubsub#event'><items node='" + node + "'>"
                + "<item id='" + id + "'>" + payload + "</item></items></event></message>";
    }

    @Test
    public void chatMessageReachesTheApp() throws Exception {
        User sender = DaoCore.getEntityForClass(User.class);
        sender.setEntityID("u3@example.org");
        // The sender is stored with empty JSON metadata before its message arrives.
        sender.setMetadata("{}");
        DaoCore.createEntity(sender);
        connection.receive("<message xmlns='jabber:client' from='u3@example.org/phone' to='u1@example.org/android' "
                + "type='chat' id='c-1'><body>hi</body><extras xmlns='vshow:message'><type>0</type><text>hi</text>"
                + "</extras></message>");
        ChatEvent added = waitFor(ChatEventType.MessageAdded);
        assertEquals("hi", added.message.getTextString());
        // The thread's entity id is the sender's bare JID, without the /phone resource.
        assertEquals("u3@example.org", added.thread.getEntityID());
    }

    @Test
    public void publishedHelpMessageReachesTheHelpChat() throws Exception {
        connection.receive(published("help", "item-7", "<message xmlns='jabber:client' from='help.example.org'>"
                + "<body>how can we help?</body></message>"));
        // Up to 2000 rounds of 30 ms, about 60 seconds. The looper is not idled here; the test
        // only waits for the listener to be called.
        for (int i = 0; i < 2000 && helpMessages.isEmpty(); i++) {
            java.lang.Thread.sleep(30);
        }
        assertEquals(1, helpMessages.size());
        assertEquals("how can we help?", helpMessages.get(0).getBody());
        // The delivered message's stanza id is the pubsub item id, not an id of the inner message,
        // which has none.
        assertEquals("item-7", helpMessages.get(0).getStanzaId());
    }

    @Test
    public void publishedAnchorStatusReachesTheApp() throws Exception {
        connection.receive(published("anchors", "item-8", "<presence xmlns='vshow:anchor' from='a1@example.org'>"
                + "<status>busy</status><language>en</language></presence>"));
        waitFor(ChatEventType.AnchorStatusNotify);
        // Once one AnchorStatusNotify has been seen, the scan keeps the last one recorded.
        ChatEvent notify = null;
        for (ChatEvent event : events) {
            if (event.type == ChatEventType.AnchorStatusNotify) {
                notify = event;
            }
        }
        assertNotNull(notify);
        assertEquals("a1@example.org", notify.presenceInfo.userId);
        // The status "busy" maps to PresenceState.busy. statusText holds the language element's
        // text "en", not the status.
        assertEquals(PresenceState.busy, notify.presenceInfo.presence);
        assertEquals("en", notify.presenceInfo.statusText);
    }
}
