/*
 * Error sink that receives a Throwable and takes no action with it.
 */
package app.friends.request;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer {
    public static final ErrorIgnoreConsumer instance = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
