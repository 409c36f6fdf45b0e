/*
 * Tests that DaoCore stores chat data in the database that DaoCore.init opens under Robolectric's
 * application, and reads it back. setUp stores two users. message() builds a message sent by the
 * peer and attaches it to a given thread. Each test writes a thread and then reads it back in one
 * of three ways: by property query, through the thread's relations, or with a raw SQL count over
 * the MESSAGE table.
 */
package co.weldania.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.galtavik.happy.model.UserProfile;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat database stores a thread with its members and messages and reads them back, as the chat screens and
 * the conversation queries use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoCoreTest {

    private User me;
    private User peer;

    @Before
    public void setUp() {
        // DaoCore is initialised with the app context before any entity is made, because every
        // call below goes through DaoCore's session.
        DaoCore.init(RuntimeEnvironment.getApplication(), "me");
        me = DaoCore.getEntityForClass(User.class);
        me.setEntityID("me@chat");
        DaoCore.createEntity(me);
        peer = DaoCore.getEntityForClass(User.class);
        peer.setEntityID("peer@chat");
        peer.setName("Peer");
        peer.setGender(UserProfile.FEMALE);
        DaoCore.createEntity(peer);
    }

    private Message message(Thread thread, String id, long date, String text) {
        Message message = DaoCore.getEntityForClass(Message.class);
        DaoCore.createEntity(message);
        message.setEntityID(id);
        message.setDate(new DateTime(date));
        message.setType(0);
        message.setSender(peer);
        message.setTextString(text);
        message.setValueForKey("acceptFriend", "text-action");
        thread.addMessage(message);
        return message;
    }

    @Test
    public void storesAThreadWithMembersAndMessagesAndReadsThemBack() {
        Thread thread = DaoCore.getEntityForClass(Thread.class);
        DaoCore.createEntity(thread);
        thread.setEntityID("peer@chat");
        thread.setType(2);
        DaoCore.updateEntity(thread);
        thread.addUsers(me, peer);
        thread.addUser(peer);
        message(thread, "m1", 1000L, "hello");
        message(thread, "m2", 2000L, "again");

        Thread found = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, "peer@chat");
        assertEquals(thread.getId(), found.getId());
        assertTrue(found.typeIs(2));
        assertEquals(2, found.getUsers().size());
        // Descending order is by date, so m2 (2000 ms) comes before m1 (1000 ms); the assertions
        // below index into the list on that basis.
        List<Message> newestFirst = found.getMessagesWithOrder(DaoCore.ORDER_DESC);
        assertEquals("again", newestFirst.get(0).getTextString());
        assertEquals("hello", newestFirst.get(1).getTextString());
        assertEquals("acceptFriend", newestFirst.get(1).getTextAction());
        assertEquals("Peer", newestFirst.get(0).getSender().getName());
        assertEquals(UserProfile.FEMALE, newestFirst.get(0).getSender().getGender());
        assertEquals("peer@chat", newestFirst.get(0).getThread().getEntityID());
        assertTrue(found.containsMessageWithID("m1"));
        assertFalse(found.containsMessageWithID("m3"));

        Message byId = DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, "m2");
        assertEquals(2000L, byId.getDate().getMillis());
        // The profile is rebuilt from the stored user's metadata, so the name set with setName
        // must appear in that metadata.
        assertEquals("Peer", UserProfile.convert("peer@chat", DaoCore.fetchEntityWithEntityID(User.class, "peer@chat").getMetadata()).getName());
    }

    @Test
    public void unreadCountFallsWhenTheThreadIsMarkedReadAndDeletedThreadsLoseTheirMessages() {
        // A thread made with the plain constructor is stored with createEntity, and the stored
        // entity it returns is what the rest of the test uses.
        Thread thread = DaoCore.createEntity(new Thread());
        thread.addUser(peer);
        message(thread, "m1", 1000L, "one");
        message(thread, "m2", 2000L, "two");
        // Neither message has been marked read, so both are counted.
        assertEquals(2, unread());

        DaoCore.markThreadAsRead(thread);
        assertEquals(0, unread());

        DaoCore.deleteThreads(thread);
        assertNull(DaoCore.fetchEntityWithEntityID(Message.class, "m1"));
        // Loading the thread by its row id must now return null.
        assertNull(DaoCore.daoSession.getThreadDao().load(thread.getId()));
    }

    private int unread() {
        // In SQLite "is not" treats NULL as a comparable value, so this counts rows whose IS_READ
        // is 0 or NULL, that is, every message not marked read.
        Cursor cursor = DaoCore.daoSession.getDatabase().rawQuery("select count(*) from MESSAGE where IS_READ is not 1", null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            // The cursor is closed even if moveToFirst or getInt throws.
            cursor.close();
        }
    }
}
