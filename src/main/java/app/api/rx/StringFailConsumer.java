/*
 * Passes each item's toString text to the stored callback's onFail; a null callback or item throws
 * NullPointerException.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

public final class StringFailConsumer implements Consumer {
    public StringFailConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        callback.onFail(obj.toString());
    }
}
