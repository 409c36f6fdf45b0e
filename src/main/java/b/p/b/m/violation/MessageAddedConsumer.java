/*
 * Receives each chat event that passed MessageListener's filters and passes the event's message to
 * the stored callback. It runs on whichever thread the stream delivers on, which MessageListener
 * sets to main.
 */
package b.p.b.m.violation;

import io.reactivex.functions.Consumer;
import java.util.Objects;

public final class MessageAddedConsumer implements Consumer {
    public final MessageListener.MessageCallback callback;
    public final MessageListener owner;

    public MessageAddedConsumer(MessageListener messageListener, MessageListener.MessageCallback messageCallback) {
        this.owner = messageListener;
        this.callback = messageCallback;
    }

    @Override // i.b.f0.f_2
    public final void accept(Object obj) {
        MessageListener owner = this.owner;
        MessageListener.MessageCallback callback = this.callback;
        app.chat.event.ChatEvent event = (app.chat.event.ChatEvent) obj;
        // Throws if the owning listener is null.
        Objects.requireNonNull(owner);
        // With a null callback, events are consumed and dropped.
        if (callback != null) {
            callback.onMessage(event.message);
        }
    }
}
