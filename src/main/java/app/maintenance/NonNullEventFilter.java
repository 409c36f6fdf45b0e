package app.maintenance;

import f.a.a.e.e_2;

import i.b.f0.h_2;

/**
 * Drops null events before later filters read their fields.
 */
public final class NonNullEventFilter implements h_2<e_2> {
    public static final NonNullEventFilter INSTANCE = new NonNullEventFilter();

    @Override
    public boolean a(e_2 chatEvent) {
        return chatEvent != null;
    }
}
