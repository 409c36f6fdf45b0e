/*
 * Rx error consumer that calls getMessage on the incoming Throwable and drops the returned string.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class LogErrorHandler implements Consumer {
    public static final LogErrorHandler instance = new LogErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        th.getMessage();
    }
}
