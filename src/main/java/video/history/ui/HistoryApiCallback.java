/*
 * Routes the result of a history load back to the fragment. Success hands the list to
 * onItemsLoaded; failure only calls finishRefreshing and leaves the shown items untouched.
 */
package video.history.ui;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

import java.util.List;

public class HistoryApiCallback implements ApiCallback {
    public final MiVideoHistoryFragment fragment;

    public HistoryApiCallback(MiVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object items) {
        // The value must be a List; its element types are not checked at this cast.
        fragment.onItemsLoaded((List<VideoHistoryItem>) items);
    }

    @Override
    public void onFail(String msg) {
        fragment.finishRefreshing();
    }
}
