/*
 * Hands each ChatEvent it receives to PushNotifier.dispatchEvent along with the notifier given at
 * construction, so a stream can feed that notifier.
 */
package app.chat;

import io.reactivex.functions.Consumer;

import app.chat.event.ChatEvent;

public class EventForwardConsumer implements Consumer<ChatEvent> {
    public final PushNotifier manager;

    public EventForwardConsumer(PushNotifier notifier) {
        manager = notifier;
    }

    @Override
    public void accept(ChatEvent event) throws Exception {
        PushNotifier.dispatchEvent(manager, event);
    }
}
