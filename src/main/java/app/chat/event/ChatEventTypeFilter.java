/*
 * Passes an event only when its type is the exact constant given at construction, compared by enum
 * identity. A null event throws NullPointerException.
 */
package app.chat.event;

import io.reactivex.functions.Predicate;

public final class ChatEventTypeFilter implements Predicate<ChatEvent> {

    public final ChatEventType type;

    public ChatEventTypeFilter(ChatEventType type) {
        this.type = type;
    }

    @Override
    public boolean test(ChatEvent event) throws Exception {
        ChatEvent chatEvent = event;
        return chatEvent.type == type;
    }
}
