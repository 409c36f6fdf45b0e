/*
 * Rx consumer that casts each emitted value to a List and hands it to an optional callback.
 */
package app.camera.filter;

import java.util.List;

import app.util2.Callback;
import io.reactivex.functions.Consumer;

public final class ListResultConsumer implements Consumer {
    public final Callback callback;

    public ListResultConsumer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        List list = (List) o;
        // With a null callback the list is dropped without notice.
        if (callback != null) {
            callback.onResult(list);
        }
    }
}
