/*
 * Rx error consumer that casts the incoming Throwable and does nothing else with it.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class EmptyErrorHandler implements Consumer {
    public static final EmptyErrorHandler instance = new EmptyErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
