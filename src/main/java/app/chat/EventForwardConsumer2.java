/*
 * Lets an event stream drive a notifier by passing each ChatEvent, together with the stored
 * notifier, to PushNotifier.dispatchEvent.
 */
package app.chat;

import io.reactivex.functions.Consumer;

import app.chat.event.ChatEvent;

public class EventForwardConsumer2  implements Consumer<ChatEvent>  {
    public final PushNotifier manager;

    public EventForwardConsumer2 (PushNotifier notifier) {
        manager = notifier;
    }

    @Override
    public void accept(ChatEvent event) throws Exception {
        PushNotifier.dispatchEvent(manager, event);
    }
}
