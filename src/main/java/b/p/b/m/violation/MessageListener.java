/*
 * Subscribes to the chat event stream on the main thread and keeps only MessageAdded events whose
 * message is of type 22. Each such message is passed to the given callback, and errors go to
 * ErrorIgnorer. All subscriptions live in one CompositeDisposable, and each subscribeMessages call
 * clears it first, so only the latest callback receives messages.
 */
package b.p.b.m.violation;

import co.weldania.core.dao.Message;

import app.chat.ApiClient2;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;

public class MessageListener {
    public String jid;
    /**
     * Holds the live subscription, so clearing it stops delivery to the current callback.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public MessageListener(String jid) {
        this.jid = jid;
    }

    public void subscribeMessages(MessageCallback messageCallback) {
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        int size = disposables.size();
        // drops earlier subscriptions before subscribing again
        if (size > 0) {
            // clear() disposes the held subscriptions but leaves the container open, so later
            // additions are kept.
            this.disposables.clear();
        }
        // The event-type filter runs before MessageTypeFilter, which also drops events without a
        // message. MessageAddedConsumer then forwards what remains.
        this.disposables.add(ApiClient2.events().sourceOnMain().filter(new ChatEventTypeFilter(ChatEventType.MessageAdded)).filter(MessageTypeFilter.INSTANCE).subscribe(new MessageAddedConsumer(this, messageCallback), ErrorIgnorer.INSTANCE));
    }

    public interface MessageCallback {
        void onMessage(Message message);
    }
}
