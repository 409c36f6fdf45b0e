/*
 * Adapts an RxJava error consumer to an ApiCallback: the Throwable's toString text goes to onFail,
 * and with a null callback the error is dropped.
 */
package video.history.ui;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class ErrorNotifier implements Consumer {
    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        ApiCallback apiCallback = this.callback;
        Throwable th = (Throwable) obj;
        if (apiCallback != null) {
            apiCallback.onFail(th.toString());
        }
    }

    public ErrorNotifier(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }
}
