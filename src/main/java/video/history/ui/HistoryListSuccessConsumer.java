/*
 * Adapts an RxJava success consumer to an ApiCallback. The value is cast to List before the null
 * check, so a non-List emission throws even without a callback.
 */
package video.history.ui;

import com.galtavik.happy.module.api.ApiCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HistoryListSuccessConsumer implements Consumer {
    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        ApiCallback apiCallback = this.callback;
        List list = (List) obj;
        if (apiCallback != null) {
            apiCallback.onSuccess(list);
        }
    }

    public HistoryListSuccessConsumer(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }
}
