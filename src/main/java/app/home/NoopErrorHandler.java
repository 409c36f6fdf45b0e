/*
 * Rx error consumer exposed as a shared static instance; it casts the Throwable and returns
 * without acting on it.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class NoopErrorHandler implements Consumer {
    public static final NoopErrorHandler instance = new NoopErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
