/*
 * Runs a private-video page: it shows a locked card while the video has no URL, unlocks the video
 * with a coin purchase, and then plays it in the fragment's player. A purchase starts when
 * playbackListener reports loading. A non-empty URL from the service is stored in videoInfo and
 * sent as a local broadcast. purchaseReceiver picks that broadcast up and calls refreshPlayerView
 * when the checkSum matches. onVisibilityChanged pauses or resumes the player, and onChange
 * handles an account that has become VIP. The view is always cast to AnchorVideoFragment, and
 * every subscription is collected in disposables for the owner to dispose.
 */
package com.galtavik.happy.module.live.present;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.InfoCardBinding;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.recharge.adapter.PurchaseCallback;
import app.main.core.module.util.ChatHelper;
import app.videocall.ui.AnchorVideoFragment;
import app.anchor.video.VideoInfoMatcher;
import app.module.live.view.VideoPresentView;
import app.rx.functions.EmptyErrorConsumer;
import app.util2.ViewAnimations;

import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.chat.ApiClient2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class VideoPresent implements AccountInfoListener {

    /**
     * Every method casts this to AnchorVideoFragment, so any other VideoPresentView implementation
     * fails with ClassCastException.
     */
    public VideoPresentView view;
    public Activity activity;
    public String starJid;
    public String source;
    /**
     * Must be set before any method runs, since each one dereferences it. An empty videoUrl means
     * the video is still locked.
     */
    public AnchorVideoInfo videoInfo;
    /**
     * Subscriptions are only added here; this class never disposes or clears them.
     */
    public Set<Disposable> disposables = new HashSet<>();
    /**
     * While true, onChange ignores VIP account updates. This class only reads it.
     */
    public boolean vipChecked;
    public boolean visible = false;
    public FragmentManager fragmentManager;
    /**
     * Makes the page-show analytics event fire at most once for this presenter.
     */
    public boolean pageShownReported = false;

    public VideoPresent(Activity activity, VideoPresentView view, FragmentManager fragmentManager) {
        this.activity = activity;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Handed to the payment UI. setLoading(true) starts the coin purchase, setLoading(false) does
     * nothing, and onFinished is ignored.
     */
    public PurchaseCallback playbackListener = new PurchaseCallback() {
        @Override
        public void setLoading(boolean isLoading) {
            if (isLoading) {
                purchaseVideo2();
            }
        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Buys the video identified by videoInfo.checkSum for starJid. The subscription is kept in
     * disposables so the owner can dispose it.
     */
    public final void purchaseVideo2() {
        // Purchases videoInfo.checkSum for starJid. The result is handled in two ways: an empty
        // URL counts as a failure, and a thrown error also counts as a failure.
        disposables.add(ChatHelper.subscribeSimple(ApiClient2.getMainService().purchaseVideo(starJid, videoInfo.checkSum),
                new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        if (!TextUtils.isEmpty(url)) {
                            ChatHelper.makeToastRes(activity, R.string.successfully_unlocked, Toast.LENGTH_SHORT).show();
                            videoInfo.videoUrl = url;
                            // Sent through LocalBroadcastManager, so it reaches this process only.
                            // Any registered purchaseReceiver with the same checkSum, this
                            // presenter's own included, switches to the player.
                            Intent intent = new Intent("action_purchase_video_success");
                            intent.putExtra("video_info", videoInfo);
                            LocalBroadcastManager.getInstance(MiApp.instance).sendBroadcast(intent);
                            // Refetches account info after the coins are spent, with no callback.
                            SessionManager.getInstance().fetchAccountInfo(null);
                            reportPurchaseResult("Success", "coins", "");
                        } else {
                            ChatHelper.makeToastRes(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
                            reportPurchaseResult("Failure", "coins", "no_reason");
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ChatHelper.makeToastRes(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
                        // On an error, the failure reason sent to analytics is the full stack
                        // trace text.
                        reportPurchaseResult("Failure", "coins", Log.getStackTraceString(throwable));
                    }
                }
        ));
    }

    /**
     * Sends one unlock-result event. The callers here pass type "coins" or "vip", and reason is
     * empty on success.
     */
    public final void reportPurchaseResult(String result, String type, String reason) {
        // The cast assumes createCommonParams returns an ArrayMap; any other Map type throws
        // ClassCastException.
        ArrayMap<String, String> v = (ArrayMap<String, String>) AnalyticsEvents.createCommonParams();
        v.put("star_jid", starJid);
        v.put("source", source);
        v.put("type", type);
        v.put("result", result);
        v.put("reason", reason);
        AnalyticsEvents.sendEvent("event_unlock_private_video_paid_result", v);
    }

    /**
     * Other screens showing the same video, matched by videoInfo.checkSum, take the purchased URL and
     * switch from the locked card to the player.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any intent whose action is not the purchase-success action, even if the
            // receiver is registered for more.
            if (intent != null && TextUtils.equals(intent.getAction(), "action_purchase_video_success")) {
                AnchorVideoInfo info = intent.getParcelableExtra("video_info");
                // Matches on checkSum only. If two pages show videos A and B, a purchase of A
                // updates only the page whose videoInfo.checkSum equals A's.
                if (info != null && TextUtils.equals(info.checkSum, videoInfo.checkSum)) {
                    videoInfo.videoUrl = info.videoUrl;
                    refreshPlayerView();
                }
            }
        }
    };

    /**
     * Starts the player only when a URL exists and the fragment's presenter is visible. Otherwise
     * it does nothing.
     */
    public final void resumePlayback() {
        if (!TextUtils.isEmpty(videoInfo.videoUrl) &&
                ((AnchorVideoFragment)view).presenter != null &&
                ((AnchorVideoFragment)view).presenter.visible) {
            ((AnchorVideoFragment)view).binding.videoView.start();
        }
    }

    /**
     * Hiding always pauses the player. Showing resumes playback and, for a still-locked video,
     * reports the page view once.
     */
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            resumePlayback();
            // The condition re-reads this.visible, which was set just above, so only the empty-URL
            // check and the one-time flag decide.
            if (this.visible &&
                    TextUtils.isEmpty(videoInfo.videoUrl) &&
                    !pageShownReported) {
                String starJid = this.starJid;
                String source = this.source;
                String checkSum = videoInfo.checkSum;
                ArrayMap<String, String> v = (ArrayMap<String, String>) AnalyticsEvents.createCommonParams();
                v.put("star_jid", starJid);
                v.put("source", source);
                v.put("check_sum", checkSum);
                AnalyticsEvents.sendEvent("event_unlock_privatevideo_page_show", v);
                pageShownReported = true;
            }
        } else {
            ((AnchorVideoFragment)view).binding.videoView.pause();
        }
    }

    /**
     * Rebuilds the player area from videoInfo.videoUrl. An empty URL shows the locked card; a URL
     * starts playback.
     */
    public final void refreshPlayerView() {
        VideoPresentView view = this.view;

        String videoUrl = null;

        // 是否锁住
        if (TextUtils.isEmpty(videoInfo.videoUrl)) {
            // The locked card is inflated only once and then reused. Its header and body clicks go
            // to the fragment, its text shows the price, and it replaces whatever was in
            // videoContainer.
            if (((AnchorVideoFragment)view).mediaHelper == null) {
                ((AnchorVideoFragment)view).mediaHelper = (InfoCardBinding)DataBindingUtil.inflate(((AnchorVideoFragment)view).getLayoutInflater(), R.layout.layout_anchor_video_locked, null, false);
                ((AnchorVideoFragment)view).mediaHelper.cardHeader.setOnClickListener((AnchorVideoFragment)view);
                ((AnchorVideoFragment)view).mediaHelper.cardBody.setOnClickListener((AnchorVideoFragment)view);
                ((AnchorVideoFragment)view).mediaHelper.infoItem.setText(((AnchorVideoFragment)view).getString(R.string.unlock_private_videos, ((AnchorVideoFragment)view).presenter.videoInfo.price));
                ((AnchorVideoFragment)view).binding.videoContainer.removeAllViews();
                ((AnchorVideoFragment)view).binding.videoContainer.addView(((AnchorVideoFragment)view).mediaHelper.getRoot());
            }
            ViewAnimations.fadeVisibility(((AnchorVideoFragment)view).binding.videoContainer, true);
        } else if (((AnchorVideoFragment)view).mediaHelper != null) {
            // After unlocking, the container fades out only if a locked card was ever created.
            // Otherwise it is left as it is.
            ViewAnimations.fadeVisibility(((AnchorVideoFragment)view).binding.videoContainer, false);
        }

        // 视频地址
        String url = videoInfo.videoUrl;
        if (!TextUtils.isEmpty(url)) {
            try {
                String file = MiApp.instance.getSharedPreferences("localVideo.sp", Context.MODE_PRIVATE)
                        .getString(url, "");
                videoUrl = !TextUtils.isEmpty(file) && new File(file).exists()
                        ? "file://" + file : url;
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the preferences or checking the file fails in any way, playback falls
                // back to the remote URL.
                videoUrl = url;
            }
        }
        // Every time this runs with a URL, the player is re-initialised, wired to the fragment's
        // prepared and completion callbacks, prepared and started, and the progress bar fades in.
        if (!TextUtils.isEmpty(videoUrl)) {
            // VideoPlayer
            ((AnchorVideoFragment)view).binding.videoView.initPlayer();
            ((AnchorVideoFragment)view).binding.videoView.setOnPreparedListener((AnchorVideoFragment)view);
            ((AnchorVideoFragment)view).binding.videoView.setOnCompletionListener((AnchorVideoFragment)view);
            ((AnchorVideoFragment)view).binding.videoView.prepare(videoUrl);
            ((AnchorVideoFragment)view).binding.videoView.start();
            ViewAnimations.fadeVisibility(((AnchorVideoFragment)view).binding.progressBar, true);

            // Calls start again through the visibility rule in resumePlayback.
            resumePlayback();
        }
    }

    /**
     * Account listener. When an update shows a VIP account and vipChecked is false, it reports a
     * VIP unlock success. Unless source is "star_video", it also refetches the star's video,
     * passes the result to VideoInfoMatcher built on this presenter, and sends errors to
     * EmptyErrorConsumer.
     */
    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null &&
                accountInfo.userAccount != null &&
                !vipChecked &&
                accountInfo.userAccount.isVip) {
            reportPurchaseResult("Success", "vip", "");
            if (!TextUtils.equals(source, "star_video")) {
                disposables.add(ChatHelper.subscribeSimple(ApiClient2.getMainService().getAnchorVideo(starJid),
                        new VideoInfoMatcher(this),
                        new EmptyErrorConsumer()));
            }
        }
    }

}
