/*
 * Error handler for the manager's chat-event subscription; supplying it keeps RxJava from routing
 * the error to its global handler.
 */
package app.maintenance;

import io.reactivex.functions.Consumer;
public final class ErrorNoopConsumer implements Consumer<Throwable> {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer();

    @Override
    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
