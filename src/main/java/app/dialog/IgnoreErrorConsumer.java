/*
 * Consumes an Rx error and does nothing with it, so the error ends there.
 */
package app.dialog;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    @Override
    public void accept(Object t) throws Exception {
        Throwable error = (Throwable) t;
    }
}
