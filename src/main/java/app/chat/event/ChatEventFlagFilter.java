/*
 * Passes only events that carry a thread whose typeIs check accepts the stored threadType; an
 * event without a thread fails the test instead of throwing.
 */
package app.chat.event;

import io.reactivex.functions.Predicate;

public final class ChatEventFlagFilter implements Predicate<ChatEvent> {

    public final int threadType;

    public ChatEventFlagFilter(int threadType) {
        this.threadType = threadType;
    }

    @Override
    public boolean test(ChatEvent event) throws Exception {
        co.weldania.core.dao.Thread t = event.thread;
        return t!=null ? t.typeIs(threadType) : false;
    }
}
