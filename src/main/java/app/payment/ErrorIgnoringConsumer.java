/*
 * Shared no-op error handler used as onError in PaymentManager.subscribe, so stream errors are
 * swallowed instead of reaching RxJava's default handler.
 */
package app.payment;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer implements Consumer {

    public static final ErrorIgnoringConsumer INSTANCE;

    @Override
    public final void accept(Object it) {
        Throwable error = (Throwable) it;
    }

    static {
        ErrorIgnoringConsumer obj = new ErrorIgnoringConsumer();
        INSTANCE = obj;
    }
}
