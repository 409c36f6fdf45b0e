package video.history.listener;

import android.view.View;

/**
 * @doc :视频聊天记录条目事件监听
 */

public interface VideoHistoryItemListener {

    /**
     * 监听视频聊天记录被点击
     */
    void onItemClick(Object t);


    /**
     * 监听视频聊天记录被长按
     */
    void onItemLongClick(Object t, View view);

}
