/*
 * Stream predicate that keeps only chat events whose message type equals 400, used in
 * FriendManager's subscription.
 */
package app.friend.manager;

import app.chat.event.ChatEvent;
import io.reactivex.functions.Predicate;


public final class MessageTypeFilter implements Predicate {
    public static final MessageTypeFilter INSTANCE = new MessageTypeFilter();
    @Override
    public final boolean test(Object event) {
        return ((ChatEvent) event).message.getType() == 400;
    }
}
