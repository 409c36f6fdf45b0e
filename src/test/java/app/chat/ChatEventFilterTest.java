/*
 * Pushes events into the chat event source and checks which subscribers receive them. One
 * subscriber chains three filters: event type, then the PRIVATE flag, then message type. Another
 * accepts only Connected or Disconnected events. Five events are posted, and each list must end up
 * holding exactly the one event that passes its chain.
 */
package app.chat;

import static org.junit.Assert.assertEquals;

import app.chat.callbacks.MessageTypeFilter;
import app.chat.constant.ChatFlags;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventFlagFilter;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.chat.event.EventTypesMatcher;
import app.chat2.NetworkAdapter;
import app.chat2.ServiceHolder;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Events posted to the chat framework's source (ApiClient2.events()) reach the subscribers whose
 * filters let them through: by type, by several types, by thread kind and by message type.
 */
public class ChatEventFilterTest {

    /**
     * Builds an unsaved thread with only its type set. The type decides whether the thread counts
     * as private or public: as the posts below show, 2 passes the flag filter and 4 does not.
     */
    private static Thread thread(int type) {
        Thread thread = new Thread();
        thread.setType(type);
        return thread;
    }

    private static Message message(int type) {
        Message message = new Message();
        message.setType(type);
        return message;
    }

    @Test
    public void eventsReachTheSubscribersWhoseFiltersMatch() {
        // Puts a fresh adapter in the shared holder before subscribing, replacing any adapter an
        // earlier test left there.
        ServiceHolder.instance.networkAdapter = new NetworkAdapter();
        List<ChatEvent> privateMessages = new ArrayList<>();
        List<ChatEvent> connection = new ArrayList<>();
        // Each filter rejects on its own, so an event reaches the list only if it passes all three
        // in this order.
        ApiClient2.events().source()
                .filter(new ChatEventTypeFilter(ChatEventType.MessageAdded))
                .filter(new ChatEventFlagFilter(ChatFlags.PRIVATE))
                .filter(MessageTypeFilter.INSTANCE)
                .subscribe(privateMessages::add);
        // This chain is subscribed through getEventBus(), while the Connected event is posted
        // through eventHandler(). The count of one asserted below holds only if both reach the
        // same source as events().
        ApiClient2.getEventBus().source()
                .filter(new EventTypesMatcher(new ChatEventType[]{ChatEventType.Connected, ChatEventType.Disconnected}))
                .subscribe(connection::add);

        ChatEvent text = ChatEvent.messageAdded(thread(2), message(0));
        ApiClient2.events().source().onNext(text);
        // a public thread, a manager pop message (type 18) and a thread update are filtered out
        ApiClient2.events().source().onNext(ChatEvent.messageAdded(thread(4), message(0)));
        // This event is dropped for its message type 18 by the message-type filter.
        ApiClient2.events().source().onNext(ChatEvent.messageAdded(thread(1), message(18)));
        // This event fails the first filter, on event type, even though its thread is of the
        // private kind 2.
        ApiClient2.events().source().onNext(ChatEvent.threadUpdated(thread(2)));
        ChatEvent connected = new ChatEvent(ChatEventType.Connected);
        ApiClient2.eventHandler().source().onNext(connected);

        // Of the five posts, only text reaches the private-message list and only connected reaches
        // the connection list.
        assertEquals(1, privateMessages.size());
        assertEquals(text, privateMessages.get(0));
        assertEquals(1, connection.size());
        assertEquals(connected, connection.get(0));
    }
}
