/*
 * Shared single-instance RxJava consumer that casts the received value to Throwable and does
 * nothing else with it.
 */
package app.activity.ui;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    // Errors are ignored.
    @Override
    public final void accept(Object object) {
        Throwable e = (Throwable) object;
    }
}
