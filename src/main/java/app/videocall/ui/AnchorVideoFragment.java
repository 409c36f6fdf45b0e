/*
 * Drives an anchor's video page. onActivityCreated builds a VideoPresent from the fragment
 * arguments, registers it for purchase broadcasts and account changes, loads the thumbnail twice
 * and subscribes to payment status. Player callbacks hide the loading views, send one analytics
 * play event and loop playback while the presenter is visible. onResume and setUserVisibleHint
 * pass visibility to the presenter, and onPause marks it invisible. The presenter exists only
 * after onActivityCreated: setUserVisibleHint and onCompleted check it for null, while the other
 * callbacks use it directly.
 */
package app.videocall.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.reward.PaymentStatusNotifier;
import app.main.core.module.util.ChatHelper;
import app.module.live.view.VideoPresentView;
import app.databinding.InfoCardBinding;
import app.databinding.VideoPlayerBinding;
import app.media.player.VideoPlayer;
import app.ui.visibility.BaseBindingFragment;
import app.util2.ViewAnimations;

import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;
import com.galtavik.happy.module.live.present.VideoPresent;

import java.util.Locale;
import java.util.Map;

public class AnchorVideoFragment extends BaseBindingFragment<VideoPlayerBinding> implements VideoPresentView, View.OnClickListener, VideoPlayer.CompletionListener, VideoPlayer.ReadyListener {
    public InfoCardBinding mediaHelper;
    /**
     * Registered with PaymentStatusNotifier in onActivityCreated and removed in onDestroy, so the
     * same instance must be kept for removal to match.
     */
    public PaymentStatusNotifier.PaymentStatusListener eventListener = new PermissionGrantListener(this);
    public VideoPresent presenter;
    public boolean playerReady;
    public boolean statsReported = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_anchor_video;
    }

    /**
     * These argument keys must match the ones read back in onActivityCreated.
     */
    public static AnchorVideoFragment newInstance(AnchorVideoInfo anchorVideoInfo, String contact, String source) {
        AnchorVideoFragment fragment = new AnchorVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("video_info", anchorVideoInfo);
        args.putString("EXTRA_CONTACT", contact);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    // Restarts the video when it ends while the page is visible.
    @Override
    public void onCompleted(VideoPlayer player) {
        if (this.presenter != null && this.presenter.visible) {
            ((VideoPlayerBinding) this.binding).videoView.start();
        }
    }

    @Override
    public void onReady(VideoPlayer player) {
        this.playerReady = true;
        ViewAnimations.fadeVisibility(((VideoPlayerBinding) this.binding).progressBar, false);
        ViewAnimations.fadeVisibility(((VideoPlayerBinding) this.binding).cover, false);
        // Playback is reported only once per fragment.
        if (!this.statsReported) {
            // Free videos send event_star_video_play and paid ones send
            // event_star_video_privatevideo_play, each with the same jid, source and url
            // parameters.
            if (this.presenter.videoInfo.free) {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("star_jid", this.presenter.starJid);
                params.put("source", this.presenter.source);
                params.put("url", this.presenter.videoInfo.videoUrl);
                AnalyticsEvents.sendEvent("event_star_video_play", params);
            } else {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("star_jid", this.presenter.starJid);
                params.put("source", this.presenter.source);
                params.put("url", this.presenter.videoInfo.videoUrl);
                AnalyticsEvents.sendEvent("event_star_video_privatevideo_play", params);
            }
            this.statsReported = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than at construction because it needs the activity and the child
        // fragment manager.
        this.presenter = new VideoPresent(getActivity(), this, getChildFragmentManager());
        VideoPresent videoPresent = this.presenter;
        Bundle arguments = getArguments();
        videoPresent.starJid = arguments.getString("EXTRA_CONTACT");
        videoPresent.videoInfo = (AnchorVideoInfo) arguments.getParcelable("video_info");
        videoPresent.source = arguments.getString("source");
        // Runs only after the jid, video info and source have been copied from the arguments.
        videoPresent.refreshPlayerView();
        LocalBroadcastManager.getInstance(videoPresent.activity).registerReceiver(videoPresent.purchaseReceiver, new IntentFilter("action_purchase_video_success"));
        // An account that is VIP already when the page opens does not count as a VIP unlock later.
        videoPresent.vipChecked = AccountManager.getInstance().isVip();
        SessionManager.getInstance().addAccountListener(videoPresent);
        // Both loads use the same thumbnail URL, and each result goes to a target that holds this
        // fragment.
        ChatHelper.loadBlurredBitmap(getContext(), this.presenter.videoInfo.thumbnailUrl, 80, new CoverBitmapTarget(this));
        ChatHelper.loadBitmap(getContext(), this.presenter.videoInfo.thumbnailUrl, new AvatarBitmapTarget(this));
        PaymentStatusNotifier.getInstance().addListener(this.eventListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy:
                AnalyticsEvents.logUnlockPrivateVideoPaid(this.presenter.starJid, this.presenter.source, "coins");
                // Without enough gems for the price, a recharge dialog opens, tagged with the
                // source: a source of "feed" gives "unlock_video_feed". Otherwise the video is
                // bought at once.
                if (!ChatHelper.hasEnoughGems(this.presenter.videoInfo.price)) {
                    RechargeDialogFragment fragment = RechargeDialogFragment.newInstance(String.format(Locale.US, "unlock_video_%s", this.presenter.source));
                    fragment.listener = this.presenter.playbackListener;
                    fragment.show(this.presenter.fragmentManager, "tag_purchase_private_video");
                } else {
                    this.presenter.purchaseVideo2();
                }
                return;
            // The VIP option only logs the click; nothing else happens here.
            case R.id.ll_subscribe_vip:
                AnalyticsEvents.logUnlockPrivateVideoPaid(this.presenter.starJid, this.presenter.source, "vip");
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception during the presenter teardown is swallowed, so the player release and the
        // listener removal below still run.
        try {
            VideoPresent videoPresent = this.presenter;
            // The cover is a Glide target here: there is no image reference to close.
            ((VideoPlayerBinding) ((AnchorVideoFragment) videoPresent.view).binding).videoView.stopPlayback();
            LocalBroadcastManager.getInstance(videoPresent.activity).unregisterReceiver(videoPresent.purchaseReceiver);
            SessionManager.getInstance().removeAccountListener(videoPresent);
        } catch (Exception e) {
        }
        // The binding or its view may already be gone, so release runs only when both exist.
        if (!(this.binding == null || ((VideoPlayerBinding) this.binding).videoView == null)) {
            ((VideoPlayerBinding) this.binding).videoView.release();
            ((VideoPlayerBinding) this.binding).videoView.setOnPreparedListener(null);
            ((VideoPlayerBinding) this.binding).videoView.setOnCompletionListener(null);
        }
        PaymentStatusNotifier.getInstance().removeListener(this.eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing, so a completion callback that arrives now does not restart
        // playback.
        this.presenter.visible = false;
        ((VideoPlayerBinding) ((AnchorVideoFragment) this.presenter.view).binding).videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the current hint again, so a page that is already visible resumes when the
        // fragment comes back.
        this.presenter.onVisibilityChanged(getUserVisibleHint());
    }

    @Override
    public void onLazyInit() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before onActivityCreated, while the presenter is still null; such
        // calls are dropped.
        if (this.presenter != null) {
            String videoUrl = this.presenter.videoInfo.videoUrl;
            this.presenter.onVisibilityChanged(isVisibleToUser);
        }
    }
}
