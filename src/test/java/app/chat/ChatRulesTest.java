/*
 * Exercises chat rules against the app's shared singletons. Before each test it sets the signed-in
 * user id in shared preferences, puts the help account in the service config bundle and activates
 * the XMPP module. Users are stored through DaoCore, and threads are loaded through the message
 * sender. Friendship goes through UIHelper and an AppConfig relation-upgrade flag, and date
 * dividers through the fragment's static helper. The send test swaps the XMPP manager's connection
 * out by reflection and puts it back.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.chat.message.ChatManager;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.TextMessage;
import app.chat.unlock.ChatRoomMessageFragment;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.main.core.module.util.ChatHelper;

import chat.cache.PreferenceHolder;
import chat.message.model.MessageItem;
import chat.message.model.MessageType;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPModule;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the chat screens rest on: a 1:1 thread is found by the peer's jid, the conversation
 * list keeps only friends and the help account, the chat list dates its messages, and a send
 * without a connection fails and is kept as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void signIn() {
        // commit writes the preference synchronously, so later reads in the same test see the user
        // id at once.
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", "u1@example.org").commit();
        Bundle settings = new Bundle();
        // The help account that the conversation-list test expects to pass is the value given
        // here.
        settings.putString("xmpp_help_service", "help.example.org");
        ServiceConfig.instance.bundle = settings;
        XMPPModule.activate(MiApp.instance);
    }

    /**
     * Fetches a new User entity, sets its jid and empty JSON metadata, and stores it.
     * loadUserThread is called only for jids stored this way.
     */
    private static User storedUser(String jid) {
        User user = DaoCore.getEntityForClass(User.class);
        user.setEntityID(jid);
        user.setMetadata("{}");
        return DaoCore.createEntity(user);
    }

    @Test
    public void aChatThreadIsFoundByThePeersJid() {
        storedUser("u2@example.org");
        storedUser("u3@example.org");

        // Loading twice for u2 must return the same stored thread (same id), while u3 gets a
        // different one. So a thread is looked up by the peer's jid rather than created anew on
        // each call.
        Thread first = ChatManager.getInstance().getMessageSender().loadUserThread("u2@example.org").blockingGet();
        Thread again = ChatManager.getInstance().getMessageSender().loadUserThread("u2@example.org").blockingGet();
        Thread other = ChatManager.getInstance().getMessageSender().loadUserThread("u3@example.org").blockingGet();

        assertEquals("u2@example.org", first.getEntityID());
        assertEquals(first.getId(), again.getId());
        assertNotEquals(first.getId(), other.getId());
    }

    @Test
    public void conversationListKeepsFriendsAndTheHelpAccount() {
        UIHelper.addFriend("friend@example.org");
        // While the flag is false, only friends and the help account pass. The test sets it to
        // true to show that any jid then passes, and sets it back to false at the end.
        AppConfig.getInstance().saveBoolean("has_processed_relation_upgrade", false);

        assertTrue(ChatHelper.isFriendOrHelpAccount("friend@example.org"));
        assertTrue(ChatHelper.isFriendOrHelpAccount("help.example.org"));
        assertFalse(ChatHelper.isFriendOrHelpAccount("stranger@example.org"));
        AppConfig.getInstance().saveBoolean("has_processed_relation_upgrade", true);
        assertTrue(ChatHelper.isFriendOrHelpAccount("stranger@example.org"));
        AppConfig.getInstance().saveBoolean("has_processed_relation_upgrade", false);
    }

    /**
     * Wraps a message of the given type and time in an item that holds the message directly. Its
     * entity id is derived from the time, e.g. "m30000" for 30 000 ms.
     */
    private static MessageItem text(long time, int type) {
        Message message = new Message();
        message.setType(type);
        message.setDate(new DateTime(time));
        BaseTranslatableMessage item = new BaseTranslatableMessage();
        item.message = message;
        item.entityId = "m" + time;
        return item;
    }

    @Test
    public void aDateGoesBeforeTheFirstMessageAndAfterEachMinuteOfSilence() {
        List<MessageItem> messages = new ArrayList<>();
        messages.add(text(0, 0));
        messages.add(text(30_000, 0));
        messages.add(text(40_000, 400));
        messages.add(text(100_000, 0));

        // Four messages give five rows. The assertions require a divider first, the 30 s message
        // at row 2, a second divider at row 3, and the 100 s message at row 4.
        List<?> shown = ChatRoomMessageFragment.insertDateDividers(new ChatRoomMessageFragment(), messages);

        assertEquals(5, shown.size());
        assertEquals(MessageType.Divider, ((TextMessage) shown.get(0)).type);
        assertEquals(messages.get(1), shown.get(2));
        assertEquals(MessageType.Divider, ((TextMessage) shown.get(3)).type);
        assertEquals(messages.get(3), shown.get(4));
    }

    @Test
    public void aTextSentWithoutAConnectionFailsAndIsKeptAsFailed() throws Exception {
        storedUser("u4@example.org");
        Thread thread = ChatManager.getInstance().getMessageSender().loadUserThread("u4@example.org").blockingGet();
        // a connection an earlier test installed is taken away for this send
        java.lang.reflect.Field connection = XMPPManager.class.getDeclaredField("connection");
        connection.setAccessible(true);
        Object installed = connection.get(XMPPManager.shared());
        connection.set(XMPPManager.shared(), null);

        // ignoreElements keeps only completion or error. blockingGet on the resulting Completable
        // returns the error, or null on success, so the instanceof check also fails if the send
        // went through.
        Throwable error = ChatManager.getInstance().getMessageSender().sendPlainText(thread, "hi")
                .ignoreElements().blockingGet();
        connection.set(XMPPManager.shared(), installed);

        assertTrue(error instanceof IllegalStateException);
        // The message stays stored on the thread with status 3, the failed state this test
        // expects, and its text is kept.
        assertEquals(Integer.valueOf(3), thread.getMessages().get(0).getStatusOrNull());
        assertEquals("hi", thread.getMessages().get(0).getTextString());
    }
}
