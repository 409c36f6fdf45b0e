/*
 * Rx error consumer that reports a failure to a callback by passing null as the result.
 */
package app.camera.filter;

import app.util2.Callback;
import io.reactivex.functions.Consumer;

public final class ErrorForwardingConsumer implements Consumer {
    public final Callback callback;

    public ErrorForwardingConsumer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The throwable is only cast; callers can tell failure apart only by the null result.
        Throwable throwable = (Throwable) o;
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
