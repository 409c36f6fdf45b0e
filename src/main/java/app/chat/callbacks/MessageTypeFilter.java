/*
 * Singleton predicate that passes a chat event only when it carries a message whose type is not
 * 18. Null events and events without a message fail.
 */
package app.chat.callbacks;

import io.reactivex.functions.Predicate;

import co.weldania.core.dao.Message;
import app.chat.event.ChatEvent;

public final class MessageTypeFilter implements Predicate<ChatEvent> {
    public final static MessageTypeFilter INSTANCE = new MessageTypeFilter();

    @Override
    public final boolean test(ChatEvent event) {
        if(event != null) {
            Message message = event.message;
            if(message != null && message.getType().intValue() != 18) {
                return true;
            }
            return false;
        }
        return false;
    }
}
