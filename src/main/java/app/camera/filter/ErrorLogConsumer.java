package app.camera.filter;

import app.util2.Callback;
import io.reactivex.functions.Consumer;

/**
 * Logs a colour error and answers 0, as for a missing bitmap.
 */
public final class ErrorLogConsumer implements Consumer {
    public final Callback callback;

    public ErrorLogConsumer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
        if (callback != null) {
            callback.onResult(0);
        }
    }
}
