/*
 * Fans new chat messages out to the registered listeners. The constructor subscribes to the chat
 * event stream and keeps only MessageAdded events that pass a flag filter of ChatFlags.flags with
 * 8 ORed in. Each of those events goes to NewMessageConsumer, which filters further and calls
 * notifyListeners; stream errors go to IgnoreErrorConsumer.
 */
package app.chat.message;

import app.chat.event.ChatEventFlagFilter;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;

import app.chat.constant.ChatFlags;

import chat.message.model.MessageItem;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import app.chat.ApiClient2;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifier {

    /**
     * Listeners are called in list order; adding or removing a listener during a notify loop
     * throws ConcurrentModificationException.
     */
    public List<MessageListener> listeners = new ArrayList<>();

    public MessageNotifier() {
        ApiClient2.events().sourceOnMain()
                .filter(new ChatEventTypeFilter(ChatEventType.MessageAdded))
                .filter(new ChatEventFlagFilter(ChatFlags.flags | 8))
                .subscribe(new NewMessageConsumer(this), new IgnoreErrorConsumer(this));
    }

    boolean isSystemMessage(Message message) {
        Integer t = message.getType();
        // Types 10, 11 and 12 count as system messages, which NewMessageConsumer passes on whoever
        // the sender is.
        return t == 10 || t == 11 || t == 12;
    }

    public final void notifyListeners(Thread thread, MessageItem item) {
        for (MessageListener listener : listeners) {
            listener.onMessageAdded(thread, item);
        }
    }

    /** Tells the listeners that an item of the thread changed (its state, its text, ...). */
    public final void notifyMessageUpdate(Thread thread, MessageItem item) {
        for (MessageListener listener : listeners) {
            // Only the item reaches the listeners; the thread argument is not passed on.
            listener.onMessageChanged(item);
        }
    }

}
