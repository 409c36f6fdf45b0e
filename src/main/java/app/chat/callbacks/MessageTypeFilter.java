package app.chat.callbacks;

import io.reactivex.functions.Predicate;

import co.weldania.core.dao.Message;
import f.a.a.e.e_2;

public final class MessageTypeFilter implements Predicate {
    public final static MessageTypeFilter INSTANCE = new MessageTypeFilter();

    @Override
    public final boolean a(Object o) {
        // Passes only non-null events with a non-null message whose type is not 18. A null type
        // value throws on unboxing.
        e_2 event = (e_2) o;
        if(event != null) {
            Message message = event.b;
            if(message != null && message.getType().intValue() != 18) {
                return true;
            }
            return false;
        }
        return false;
    }
}
