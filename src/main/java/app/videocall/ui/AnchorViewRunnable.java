/*
 * Runs as the last step of the profile animation chain, after the move-up animation. It either
 * opens the recharge screen or starts the call, then reveals the call bars. It then plays the
 * peer's intro video or, failing that, shows the peer's album pictures.
 */
package app.videocall.ui;

import android.text.TextUtils;
import android.view.View;

import app.main.core.module.util.ChatHelper;
import app.anchor.video.TimedVideoPresenter;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Action;

import java.util.List;

public final class AnchorViewRunnable implements Action {
    public final VideoChatFragment presenter;
    public final UserProfile profile;

    public AnchorViewRunnable(VideoChatFragment videoChatFragment, UserProfile userProfile) {
        this.presenter = videoChatFragment;
        this.profile = userProfile;
    }

    @Override
    public final void run() {
        VideoChatFragment videoChatFragment = this.presenter;
        UserProfile userProfile = this.profile;
        // Recharge is shown when the peer's jid belongs to an anchor and the gem balance cannot
        // cover videoPrice; otherwise the call starts.
        if (videoChatFragment.isGoddessWall()) {
            if (UIHelper.isAnchor(userProfile.getJId()) && !ChatHelper.hasEnoughGems(videoChatFragment.videoPrice)) {
                videoChatFragment.showRechargeFragment(true);
            } else {
                videoChatFragment.startCall();
            }
        } else if (UIHelper.isAnchor(userProfile.getJId()) && !ChatHelper.hasEnoughGems(videoChatFragment.videoPrice)) {
            videoChatFragment.showRechargeFragment(true);
        } else {
            videoChatFragment.startCall();
        }
        // This bar setup runs on both paths, whether recharge opened or the call started.
        videoChatFragment.binding.topBar.getRoot().setVisibility(View.VISIBLE);
        videoChatFragment.binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
        // Colour value 0 is fully transparent.
        videoChatFragment.binding.bottomBar.wrapper.setBackgroundColor(0);
        videoChatFragment.binding.bottomBar.callCancel.setVisibility(View.GONE);
        videoChatFragment.binding.chatPanel.loadingView.setVisibility(View.GONE);
        videoChatFragment.binding.chatPanel.avatarImage.setVisibility(View.GONE);
        UserProfile peerProfile = videoChatFragment.peerProfile;
        // Without peerProfile nothing more is shown.
        if (peerProfile != null) {
            AnchorVideoInfo video = peerProfile.getVideo();
            // A non-empty video URL takes priority over albums, and the return below skips album
            // loading.
            if (video != null && !TextUtils.isEmpty(video.videoUrl)) {
                videoChatFragment.binding.chatPanel.videoView.setVisibility(View.VISIBLE);
                videoChatFragment.binding.chatPanel.videoView.initPlayer();
                // The fragment itself receives the playback completion callback.
                videoChatFragment.binding.chatPanel.videoView.setOnCompletionListener(videoChatFragment);
                videoChatFragment.binding.chatPanel.videoView.prepare(video.videoUrl);
                videoChatFragment.binding.chatPanel.videoView.start();
                videoChatFragment.videoPlaying = true;
                videoChatFragment.resumeVideo();
                return;
            }
            // no video: fall back to the album pictures
            List<String> albums = videoChatFragment.peerProfile.getAlbums();
            // A null or empty album list leaves the panel without any picture.
            if (albums != null && !albums.isEmpty()) {
                // A single picture is loaded as a still image. Two or more are turned into
                // thumbnails by the presenter and handed to ListAddConsumer, which builds a frame
                // animation from them.
                if (albums.size() == 1) {
                    ChatHelper.loadImage(videoChatFragment.binding.chatPanel.imageView, albums.get(0));
                } else {
                    ((TimedVideoPresenter) videoChatFragment.presenter).loadThumbnails(albums, new ListAddConsumer(videoChatFragment));
                }
            }
        }
    }
}
