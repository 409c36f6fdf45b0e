/*
 * Passes a list emitted by an RxJava stream on to the callback, if a callback was given; a null
 * callback makes it do nothing.
 */
package app.camera.filter;

import app.util2.Callback;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListForwarder implements Consumer {
    public final Callback listCallback;

    public ListForwarder(Callback callback) {
        this.listCallback = callback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        List list = (List) obj;
        Callback lambda = this.listCallback;
        if (lambda != null) {
            lambda.onResult(list);
        }
    }
}
