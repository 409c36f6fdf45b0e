/*
 * Reports each Throwable to the stored callback's onFail as its toString text; with a null
 * callback the error goes unreported.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class ThrowableFailConsumer implements Consumer {
    public ThrowableFailConsumer(ApiCallback callback) {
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
