/*
 * Adapts an RxJava error callback to ActivityEntry.Callback by forwarding each Throwable to
 * onError; with a null listener the error is dropped silently.
 */
package app.activity.dialog;

import app.activity.config.ActivityEntry;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final ActivityEntry.Callback listener;

    public ErrorConsumer(ActivityEntry.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
    }
}
