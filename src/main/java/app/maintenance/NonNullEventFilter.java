/*
 * First filter in the manager's chat stream; dropping null events keeps the later filters from
 * dereferencing a null ChatEvent.
 */
package app.maintenance;

import app.chat.event.ChatEvent;
import io.reactivex.functions.Predicate;
public final class NonNullEventFilter implements Predicate<ChatEvent> {
    public static final NonNullEventFilter INSTANCE = new NonNullEventFilter();

    @Override
    public boolean test(ChatEvent chatEvent) {
        return chatEvent != null;
    }
}
