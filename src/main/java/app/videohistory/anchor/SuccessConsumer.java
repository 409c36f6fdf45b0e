/*
 * Rx success consumer that passes each emitted list to an optional ApiCallback's onSuccess; with a
 * null callback the list is ignored.
 */
package app.videohistory.anchor;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SuccessConsumer implements Consumer {

    public final ApiCallback callback;

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public SuccessConsumer(ApiCallback callback) {
        this.callback = callback;
    }
}
