/*
 * Error callback for the friend event subscription. Each error passed in is dropped without any
 * action.
 */
package app.friend.manager;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();
    @Override
    public final void accept(Object throwable) {
    }
}
