/*
 * Copies the thumbnail URL from any listed video whose URL equals the presenter's current one,
 * then refreshes the player view. A null or empty list does nothing.
 */
package app.anchor.video;

import android.text.TextUtils;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.module.live.present.VideoPresent;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VideoInfoMatcher implements Consumer {
    public final VideoPresent presenter;

    public VideoInfoMatcher(VideoPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        List<AnchorVideoInfo> list = (List<AnchorVideoInfo>) o;
        if (list == null || list.size() <= 0) { return; }

        for (AnchorVideoInfo video : list) {
            // Every match refreshes the view, so with duplicate URLs the last match's thumbnail
            // wins.
            if (TextUtils.equals(video.videoUrl, presenter.videoInfo.videoUrl)) {
                presenter.videoInfo.thumbnailUrl = video.thumbnailUrl;
                presenter.refreshPlayerView();
            }
        }
    }
}
