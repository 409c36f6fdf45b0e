/*
 * Drives the chat framework against a FakeXMPPConnection installed after XMPPModule.activate.
 * Outgoing work is read back with connection.next and server replies are injected with
 * connection.receive, while incoming chat stanzas go straight to XMPPMessageParser. setUp stores
 * the signed-in user id and the follow, help and pay-help service names. storedUser saves users
 * with empty metadata, so a message's sender already exists when the message is parsed. The tests
 * check stored threads and messages, the outgoing stanza's extras, IQ requests and results, and
 * the ChatEvents posted.
 */
package co.weldania.xmpp.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.model3.Pagination;
import app.chat.model3.PresenceInfo;
import app.chat.model3.PresenceState;
import app.chat.model3.SortOrder;
import app.chat.model3.SendResult;
import app.chat2.ServiceConfig;

import chat.cache.PreferenceHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPMessageParser;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.defines.XMPPDefines;
import co.weldania.xmpp.iq.AnchorIQ;
import co.weldania.xmpp.iq.FollowCountIQ;

import io.reactivex.observers.TestObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat over XMPP through the chat framework's handlers (XMPPModule installs them): a text is stored in its thread,
 * sent as a chat message with its type and values, and marked sent; an incoming message is stored in the sender's
 * thread; a flagged one is dropped; a service request (the follow count) is answered through its IQ reader.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPChatTest {

    private FakeXMPPConnection connection;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHolder.instance.contextRef = new WeakReference<>(context);
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", "u1@example.org").commit();
        Bundle settings = new Bundle();
        settings.putString("xmpp_follow_service", "follow.example.org");
        settings.putString("xmpp_help_service", "help.example.org");
        settings.putString("xmpp_pay_help_service", "payhelp.example.org");
        ServiceConfig.instance.bundle = settings;
        XMPPModule.activate(context);
        connection = new FakeXMPPConnection().install();
    }

    private static User storedUser(String jid) {
        User user = DaoCore.getEntityForClass(User.class);
        user.setEntityID(jid);
        user.setMetadata("{}");
        return DaoCore.createEntity(user);
    }

    @Test
    public void textIsStoredSentAndMarkedSent() throws Exception {
        User peer = storedUser("u2@example.org");
        Thread thread = ApiClient2.thread().createThread("u2@example.org", Collections.singletonList(peer)).blockingGet();
        List<ChatEvent> events = new ArrayList<>();
        ApiClient2.events().source().subscribe(events::add);

        SendResult result = ApiClient2.thread().sendMessageWithText(false, false, "hello", thread, null).blockingFirst();

        // Any stanza that is not a message, such as an IQ, is skipped.
        org.jivesoftware.smack.packet.Message stanza = connection.next(org.jivesoftware.smack.packet.Message.class);
        assertEquals("u2@example.org", stanza.getTo().toString());
        assertEquals("hello", stanza.getBody());
        // The extras element in the message namespace carries the message type "0" and a copy of
        // the text.
        StandardExtensionElement extras = (StandardExtensionElement) stanza.getExtension(XMPPDefines.Extras,
                XMPPDefines.MessageNamespace);
        assertEquals("0", extras.getFirstElement(XMPPDefines.Type).getText());
        assertEquals("hello", extras.getFirstElement("text").getText());
        // The outgoing stanza id equals the stored message's entity id, which links the stanza to
        // the local message.
        assertEquals(result.message.getEntityID(), stanza.getStanzaId());

        List<Message> stored = thread.getMessages();
        assertEquals(1, stored.size());
        // After the send the stored status is 2, the value the test takes to mean sent.
        assertEquals(Integer.valueOf(2), stored.get(0).getStatusOrNull());
        assertEquals("hello", stored.get(0).getTextString());
        // The test expects the first recorded event to be the MessageAdded for this send.
        assertEquals(ChatEventType.MessageAdded, events.get(0).type);
        assertEquals(thread.getId(), DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID,
                "u2@example.org").getId());
    }

    private static Message parse(String xml) throws Exception {
        // Success and error are written to the same reference. A completion with anything other
        // than a Message, including an error or no outcome at all, makes parse return null.
        AtomicReference<Object> outcome = new AtomicReference<>();
        XMPPMessageParser.parse((org.jivesoftware.smack.packet.Message) PacketParserUtils.parseStanza(xml))
                .subscribe(outcome::set, outcome::set);
        // Up to 2000 rounds of 30 ms, about 60 seconds, running the main looper's pending tasks
        // each round until an outcome arrives.
        for (int i = 0; i < 2000 && outcome.get() == null; i++) {
            java.lang.Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get() instanceof Message ? (Message) outcome.get() : null;
    }

    @Test
    public void incomingMessageIsStoredInTheSendersThread() throws Exception {
        // The sender must be stored before the stanza is parsed.
        storedUser("u3@example.org");
        Message received = parse("<message xmlns='jabber:client' from='u3@example.org/phone' to='u1@example.org/android' type='chat' id='m-1'>"
                + "<body>hi</body><extras xmlns='vshow:message'><type>0</type><text>hi</text></extras></message>");
        assertEquals("hi", received.getTextString());
        assertEquals("u3@example.org", received.getSender().getEntityID());
        // The message lands in a thread keyed by the sender's bare JID, without the /phone
        // resource.
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, "u3@example.org");
        assertEquals(1, thread.getMessages().size());
        assertEquals("m-1", thread.getMessages().get(0).getEntityID());

        // the same stanza again is not stored twice
        assertNull(parse("<message xmlns='jabber:client' from='u3@example.org/phone' to='u1@example.org/android' type='chat' id='m-1'>"
                + "<body>hi</body><extras xmlns='vshow:message'><type>0</type><text>hi</text></extras></message>"));
        // The thread still holds exactly one message after the repeat.
        assertEquals(1, thread.getMessages().size());
    }

    @Test
    public void flaggedMessageIsDropped() throws Exception {
        storedUser("u4@example.org");
        // contain-sensitive set to true must make parsing yield no message.
        assertNull(parse("<message xmlns='jabber:client' from='u4@example.org/phone' to='u1@example.org/android' type='chat' id='m-2'>"
                + "<body>x</body><extras xmlns='vshow:message'><type>0</type><text>x</text>"
                + "<contain-sensitive>true</contain-sensitive></extras></message>"));
        // No thread may be created for the sender of a dropped message.
        assertNull(DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, "u4@example.org"));
    }

    @Test
    public void followCountComesFromTheFollowService() throws Exception {
        // test() subscribes at once, which is what sends the FollowCountIQ read on the next line.
        TestObserver<Pagination> observer = ApiClient2.push().getFollowCount().test();
        FollowCountIQ request = connection.next(FollowCountIQ.class);
        assertEquals("follow.example.org", request.getTo().toString());
        // The reply copies the request's stanza id so that it is matched to the pending request.
        // followings 3 is expected as page and followers 5 as total.
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' from='follow.example.org' "
                + "to='u1@example.org/android'><count xmlns='vshow:follow' followings='3' followers='5'/></iq>");
        // Waits up to 5 seconds for the observer to finish.
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertComplete();
        assertEquals(3, observer.values().get(0).page);
        assertEquals(5, observer.values().get(0).total);
        assertTrue(ApiClient2.core().isAuthenticated());
    }

    @Test
    public void friendRequestNotificationIsRecordedInTheRequestersThread() throws Exception {
        storedUser("u5@example.org");
        List<ChatEvent> events = new ArrayList<>();
        ApiClient2.events().source().subscribe(events::add);
        // The notify names u5 as the requester. The test expects a thread keyed by that JID whose
        // first message has type 7, with FriendsRequest recorded first and PrivateThreadAdded
        // last.
        PacketParserUtils.parseStanza("<message xmlns='jabber:client' from='roster.example.org' "
                + "to='u1@example.org/android'><notify xmlns='vchat:roster'><item jid='u5@example.org'/></notify></message>");
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, "u5@example.org");
        assertEquals(Integer.valueOf(7), thread.getMessages().get(0).getType());
        assertEquals(ChatEventType.FriendsRequest, events.get(0).type);
        assertEquals(ChatEventType.PrivateThreadAdded, events.get(events.size() - 1).type);
    }

    @Test
    public void anchorListComesSortedFromTheAnchorListService() throws Exception {
        // The anchor list service name is added to the bundle before the request is made.
        ServiceConfig.instance.bundle.putString("xmpp_anchorlist_service", "anchors.example.org");
        TestObserver<List<PresenceInfo>> observer = ApiClient2.getMainService()
                .getAnchorList(SortOrder.featured, "10.0.0.1", "en").test();
        AnchorIQ request = connection.next(AnchorIQ.class);
        // The IQ is serialised so that its action, sort, ip and lang attributes can be checked as
        // text.
        String xml = request.toXML(null).toString();
        assertTrue(xml, xml.contains("action='ListFetch'") && xml.contains("sort='featured'")
                && xml.contains("ip='10.0.0.1'") && xml.contains("lang='en'"));
        // The reply lists a1 online and then a2 busy; the test expects the list in that order,
        // with both presences mapped.
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' from='anchors.example.org' "
                + "to='u1@example.org/android'><query xmlns='vshow:anchorlist'>"
                + "<item jid='a1@example.org' status='online' list='featured'/>"
                + "<item jid='a2@example.org' status='busy'/></query></iq>");
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        List<PresenceInfo> anchors = observer.values().get(0);
        assertEquals(2, anchors.size());
        assertEquals("a1@example.org", anchors.get(0).userId);
        assertEquals(PresenceState.online, anchors.get(0).presence);
        assertEquals(PresenceState.busy, anchors.get(1).presence);
    }
}
