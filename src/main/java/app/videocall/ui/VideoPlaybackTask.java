/*
 * Last step of the intro chain: may show the recharge dialog, reveals the ripple view, then starts
 * the profile's video or falls back to an album slideshow. The video path marks the fragment as
 * playing; the album path loads thumbnails through the presenter and feeds them to
 * AlbumListConsumer.
 */
package app.videocall.ui;

import android.text.TextUtils;
import android.view.View;

import app.anchor.video.BaseVideoChatPresenter;
import app.anchor.video.TimedVideoPresenter;
import app.databinding.LiveCallBinding;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Action;

import java.util.List;

public final class VideoPlaybackTask implements Action {
    public final VideoChatFragment2 presenter;
    public final UserProfile profile;

    public VideoPlaybackTask(VideoChatFragment2 presenter2, UserProfile profile2) {
        this.presenter = presenter2;
        this.profile = profile2;
    }

    @Override
    public final void run() {
        VideoChatFragment2 videoChatFragment2 = presenter;
        UserProfile user = profile;

        // The dialog is shown for charged users, but the steps below still run.
        if (UIHelper.isCharge(user)) {
            videoChatFragment2.showRechargeDialog();
        }

        if (videoChatFragment2.binding != null) {
            videoChatFragment2.binding.rippleView.setVisibility(View.VISIBLE);
        }

        // This reads the fragment's own profile, not the profile the task was built with.
        if (videoChatFragment2.profile != null) {
            AnchorVideoInfo video = videoChatFragment2.profile.getVideo();
            if (video == null || TextUtils.isEmpty(video.videoUrl)) {
                List<String> albums = videoChatFragment2.profile.getAlbums();
                // A single album picture is skipped; two or more start the slideshow.
                if (albums != null && !albums.isEmpty() && albums.size() != 1) {
                    // The cast needs the presenter to be a TimedVideoPresenter, or a
                    // ClassCastException is thrown.
                    BaseVideoChatPresenter matchItemPresenter = videoChatFragment2.presenter;
                    // 读取相册缩略图进行播放
                    ((TimedVideoPresenter) matchItemPresenter).loadThumbnails(albums, new AlbumListConsumer(videoChatFragment2));
                }
            } else {
                videoChatFragment2.videoPlaying = true;
                LiveCallBinding bind = videoChatFragment2.binding;
                if (bind != null) {
                    bind.chatPanel.videoView.start();
                }
            }
        }
    }
}
