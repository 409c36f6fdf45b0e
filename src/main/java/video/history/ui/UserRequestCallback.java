/*
 * Completes a lazy user lookup for one row. On success the returned User is stored on the item and
 * the holder rebinds it; on failure the row is left as it was.
 */
package video.history.ui;

import co.weldania.core.dao.User;

import com.galtavik.happy.module.api.ApiCallback;

public class UserRequestCallback implements ApiCallback {
    public final VideoHistoryViewHolder holder;
    public final VideoHistoryItem item;

    public UserRequestCallback(VideoHistoryViewHolder holder, VideoHistoryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onSuccess(Object patch) {
        item.user = (User) patch;
        holder.bind(item);
    }

    @Override
    public void onFail(String msg) {
    }
}
