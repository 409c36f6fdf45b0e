/*
 * Signs u1 in as the app and u2 as a separate Smack connection on XmppStandInServer. The app's
 * text is sent to u2 and read from u2's chat collector. u2 then answers, and the test waits until
 * the app stores the answer in the same thread. signOut disconnects the peer before stopping the
 * server.
 */
package co.weldania.xmpp.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.chat.ApiClient2;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/** Two users chat through the XMPP server: the app's text reaches the other user, whose answer lands in its thread. */
@RunWith(RobolectricTestRunner.class)
public class ChatBetweenUsersTest {
    private XmppStandInServer xmpp;
    private XMPPTCPConnection peer;

    @Before
    public void signInBoth() throws Exception {
        xmpp = new XmppStandInServer();
        xmpp.signIn("u1");
        peer = XmppStandInHelper.peer(xmpp, "u2", new LinkedBlockingQueue<>());
    }

    @After
    public void signOut() throws Exception {
        peer.disconnect();
        xmpp.stop();
    }

    @Test
    public void textReachesTheOtherUserAndTheAnswerItsThread() throws Exception {
        User other = DaoCore.getEntityForClass(User.class);
        // The other user is stored before the thread is created, so it can be a member of a thread
        // keyed by its bare JID.
        other.setEntityID("u2@127.0.0.1");
        DaoCore.createEntity(other);
        Thread thread = ApiClient2.thread().createThread("u2@127.0.0.1", Collections.singletonList(other)).blockingGet();
        // The collector is created before anything is sent, so the app's text cannot arrive
        // unseen.
        StanzaCollector inbox = peer.createStanzaCollector(MessageTypeFilter.CHAT);

        ApiClient2.thread().sendMessageWithText(false, false, "hello", thread, null).blockingFirst();
        // nextResult waits up to 5000 ms and returns null on a timeout, which the next assertion
        // catches.
        Message text = inbox.nextResult(5000);
        assertNotNull(text);
        assertEquals("hello", text.getBody());
        // The text comes from the app's full JID, including its android resource.
        assertEquals("u1@127.0.0.1/android", text.getFrom().toString());

        ChatManager.getInstanceFor(peer).chatWith(JidCreate.entityBareFrom("u1@127.0.0.1")).send("hi");
        // The thread then holds two messages, the sent text and the answer, so the answer is at
        // index 1.
        XmppStandInHelper.await(() -> thread.getMessages().size() == 2);
        assertEquals("hi", thread.getMessages().get(1).getTextString());
    }
}
