/*
 * Reactive Consumer that casts each emitted item to an IABVerifyResponse and hands it to the
 * stored Callback.
 */
package app.billing.client;

import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class ResponseForwarder implements Consumer {
    public final Callback listener;

    @Override
    public final void accept(Object x) {
        Callback listenerLocal = this.listener;


        // The cast comes before the null check. An item of another type throws even when no
        // callback is set, and a null callback silently drops valid items.
        VCProto.IABVerifyResponse localResponse = (VCProto.IABVerifyResponse) x;
        if (listenerLocal != null) {
            listenerLocal.onResult(localResponse);
        }
    }

    public ResponseForwarder(Callback listener) {
        this.listener = listener;
    }
}
