/*
 * Passes each Throwable's toString text (class name, then the message when present) to the stored
 * callback's onFail, and does nothing when the callback is null.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class FailThrowableConsumer implements Consumer {
    public FailThrowableConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        ApiCallback it = callback;
        Throwable throwable = (Throwable) obj;
        if (it != null) {
            it.onFail(throwable.toString());
        }

    }
}
