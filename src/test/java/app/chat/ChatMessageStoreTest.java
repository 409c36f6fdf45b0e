/*
 * Saves a thread and one message into the chat database. It then reads the message back through an
 * item that holds only the message's id, and checks every field that was set plus the link back to
 * the thread.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.chat.message.model.BaseTranslatableMessage;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chat message is built, stored in the chat database and read back through the message item
 * the chat screens hold (MessageItem keeps only the entity id and loads the message on demand).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageStoreTest {

    @Test
    public void aMessageIsStoredAndReadBackThroughItsItem() {
        // Opens the database for the user id "me" before any entity is created; createEntity and
        // the item's lookup both go through it.
        DaoCore.init(RuntimeEnvironment.getApplication(), "me");
        Thread thread = new Thread();
        thread.setEntityID("peer@example");
        thread.setType(2);
        DaoCore.createEntity(thread);

        Message message = new Message();
        message.setEntityID("m-1");
        message.setType(0);
        message.setTextString("hello");
        message.setValueForKey("a1", "text-action");
        message.setDate(new DateTime(1000L));
        // No separate create call is made for the message, so the lookup by "m-1" below depends on
        // addMessage storing it with the thread.
        thread.addMessage(message);

        BaseTranslatableMessage item = new BaseTranslatableMessage();
        // Only the id is set, so getMessage has to fetch the message from the database rather than
        // from a held reference.
        item.entityId = "m-1";
        Message stored = item.getMessage();

        assertNotNull(stored);
        assertEquals("hello", stored.getTextString());
        // The value stored under the key "text-action" comes back through getTextAction.
        assertEquals("a1", stored.getTextAction());
        assertEquals(0, stored.getType().intValue());
        assertEquals(1000L, stored.getDate().getMillis());
        assertEquals("peer@example", stored.getThread().getEntityID());
        assertTrue(stored.getThread().containsMessageWithID("m-1"));
    }
}
