package app.friend.manager;

import i.b.f0.h_2;

/**
 * Drops null events before the casting filters that follow.
 */
public final class NonNullEventFilter implements h_2 {
    public static final NonNullEventFilter INSTANCE = new NonNullEventFilter();
    @Override
    public final boolean a(Object event) {
        return event != null;
    }
}
