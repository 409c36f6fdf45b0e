/*
 * Shared singleton error consumer that casts the item to Throwable and takes no further action.
 */
package app.chat.callbacks;

import io.reactivex.functions.Consumer;


public final class ErrorConsumer implements Consumer {
    public final static ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }
}
