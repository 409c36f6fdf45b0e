/*
 * Reports any stream error to the wrapped callback as a null result, so the callback sees a
 * failure as empty data.
 */
package app.billing.gems;

import app.rx.functions.EmptyErrorConsumer;
import app.util2.Callback;

public class CallbackErrorConsumer extends EmptyErrorConsumer {
    public final Callback callback;

    public CallbackErrorConsumer(SessionManager outer, Callback callback2) {
        this.callback = callback2;
    }

    public void accept(Throwable throwable) throws Exception {
        this.callback.onResult((Object) null);
        throwable.toString();
    }
}
