/*
 * Rx error consumer that forwards a failure to an optional ApiCallback as the throwable's toString
 * text; with a null callback the error is dropped.
 */
package app.videohistory.anchor;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public final ApiCallback callback;

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        if (callback != null) {
            callback.onFail(th.toString());
        }
    }

    public ErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }
}
