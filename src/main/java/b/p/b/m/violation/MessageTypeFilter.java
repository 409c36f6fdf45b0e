package b.p.b.m.violation;

import co.weldania.core.dao.Message;

import io.reactivex.functions.Predicate;
/**
 * Lets through only events carrying a message of type 22.
 */
public final class MessageTypeFilter implements Predicate {
    public static final MessageTypeFilter INSTANCE = new MessageTypeFilter();

    @Override // i.b.f0.h_2
    public final boolean test(Object obj) {
        Message message = ((app.chat.event.ChatEvent) obj).message;
        // A null message or any other type is dropped; getType() must not be null here.
        return message != null && message.getType().intValue() == 22;
    }
}
