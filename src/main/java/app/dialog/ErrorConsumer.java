/*
 * Turns an Rx error into a failure on an ApiCallback, passing the Throwable's toString text as the
 * message.
 */
package app.dialog;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        ApiCallback apiCallback = this.callback;
        // The item must be a Throwable; anything else fails at this cast.
        Throwable error = (Throwable) obj;
        error.toString();

        apiCallback.onFail(error.toString());
    }

    public ErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }
}
