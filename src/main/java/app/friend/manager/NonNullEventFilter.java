/*
 * Drops null events, so that the later filters and the consumer, which cast and dereference each
 * event, never receive one.
 */
package app.friend.manager;

import io.reactivex.functions.Predicate;


public final class NonNullEventFilter implements Predicate {
    public static final NonNullEventFilter INSTANCE = new NonNullEventFilter();
    @Override
    public final boolean test(Object event) {
        return event != null;
    }
}
