package app.friend.manager;

import f.a.a.e.e_2;

import i.b.f0.h_2;

/**
 * Keeps only events whose message type is 400; any other object fails the cast.
 */
public final class MessageTypeFilter implements h_2 {
    public static final MessageTypeFilter INSTANCE = new MessageTypeFilter();
    @Override
    public final boolean a(Object event) {
        return ((e_2) event).b.getType() == 400;
    }
}
