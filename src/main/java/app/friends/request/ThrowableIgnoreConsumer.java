/*
 * Error sink that accepts a Throwable and takes no action, so a failed chain ends without any
 * handling.
 */
package app.friends.request;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoreConsumer implements Consumer {
    public static final ThrowableIgnoreConsumer instance = new ThrowableIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
