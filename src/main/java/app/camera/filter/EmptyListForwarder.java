/*
 * Turns an error from an RxJava stream into an empty list for the callback, so a failed load still
 * reaches the callback as an empty result.
 */
package app.camera.filter;

import app.util2.Callback;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class EmptyListForwarder implements Consumer {
    public final Callback listCallback;

    public EmptyListForwarder(Callback callback) {
        this.listCallback = callback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
        Callback lambda = this.listCallback;
        List arrayList = new ArrayList();
        if (lambda != null) {
            lambda.onResult(arrayList);
        }
    }
}
