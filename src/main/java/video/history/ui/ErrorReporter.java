/*
 * Turns an RxJava error into an ApiCallback failure by passing the Throwable's toString text to
 * onFail; nothing is reported when the callback is null.
 */
package video.history.ui;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class ErrorReporter implements Consumer {
    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        ApiCallback apiCallback = this.callback;
        Throwable th = (Throwable) obj;
        if (apiCallback != null) {
            apiCallback.onFail(th.toString());
        }
    }

    public ErrorReporter(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }
}
