/*
 * Plays the guide video whose URL comes from the session's main info, with a camera preview
 * attached through the beauty engine. initViews registers for main-info updates and plays at once
 * if main info is cached; otherwise it asks for a refresh and playback starts in onMainInfo, which
 * reloads only when the URL changes. Progress stays up until onReady. When the video ends it opens
 * the recharge prompt and finishes. onDestroy releases the engine, detaches the player listeners,
 * stops playback and unregisters, and for a user close it also broadcasts the finish action and
 * logs how long was watched.
 */
package com.galtavik.happy.module.guide;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;
import app.media.player.VideoPlayer;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityGuideVideoBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.BeautyEngine;
import com.galtavik.happy.module.track.AnalyticsTracker;

/**
 * Guide
 */

public class MiGuideVideoActivity extends MiVideoChatActivity<ActivityGuideVideoBinding> implements MainInfoListener,
        VideoPlayer.CompletionListener, VideoPlayer.ReadyListener {

    /**
     * Null until main info supplies a URL; onResume restarts only once it is set, and onMainInfo
     * compares against it to skip reloading the same video.
     */
    private String guideVideoUrl;

    /**
     * Holds milliseconds at start; onDestroy overwrites it with the elapsed whole seconds before
     * logging.
     */
    private long startTime;
    /**
     * 0：其他
     * 1：点击关闭
     * 2：back关闭
     */
    private int exitReason;

    @Override
    public final int getLayoutId() {
        return R.layout.aq;
    }


    @Override
    public final void initViews() {
        AnalyticsTracker.logEvent("event_new_user_guide_video_play");
        startTime = System.currentTimeMillis();

        showProgress();

        SessionManager.getInstance().addMainInfoListener(this);

        VCProto.MainInfoResponse resp = SessionManager.getInstance().getMainInfo();

        binding.videoView.initPlayer();
        if (resp != null) {
            guideVideoUrl = resp.guideVideoUrl;

            binding.videoView.prepare(guideVideoUrl);
            binding.videoView.start();
        } else {
            // With no cached main info, the URL arrives later through onMainInfo, which is
            // why the listener is registered first.
            SessionManager.getInstance().refreshMainInfo(null);
        }
        binding.videoView.setOnCompletionListener(this);
        binding.videoView.setOnPreparedListener(this);
        BeautyEngine.getInstance().attachPreview(binding.previewView, true);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                exitReason = 1;
                finish();
            }
        });
    }

    @Override
    public final void onMainInfo(VCProto.MainInfoResponse resp) {
        // A null response or an unchanged URL is ignored, so a refresh returning the video already
        // played from the cache does not restart it.
        if (resp != null && !TextUtils.equals(guideVideoUrl, resp.guideVideoUrl)) {
            guideVideoUrl = resp.guideVideoUrl;
            // The player is initialised again before the new URL is prepared, replacing whatever
            // was loaded.
            binding.videoView.initPlayer();
            binding.videoView.prepare(guideVideoUrl);
            binding.videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no URL nothing has been prepared, so the first start comes from onMainInfo instead.
        if (guideVideoUrl != null) {
            binding.videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, whose default handling finishes the activity, so onDestroy logs this
        // exit as on_back.
        exitReason = 2;

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BeautyEngine.getInstance().release();

        // Clearing the listeners first leaves the player with no callbacks into this activity
        // after it is destroyed.
        binding.videoView.setOnPreparedListener(null);
        binding.videoView.setOnCompletionListener(null);
        binding.videoView.stopPlayback();

        SessionManager.getInstance().removeMainInfoListener(this);

        // exitReason stays 0 when the video completes; that path opens the recharge prompt, which
        // sends the same broadcast when it closes.
        if (exitReason != 0) {
            Intent intent = new Intent("com.live.veegopro.chat.ACTION_GUIDE_RECHARGE_FINISH");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // Integer division truncates to whole seconds, e.g. 12,750 ms watched is logged as 12.
            startTime = (System.currentTimeMillis() - startTime) / 1000;
            AnalyticsTracker.logGuideVideoExit((exitReason == 1) ? "close" : "on_back", startTime);
        }
    }

    @Override
    public final void onReady(VideoPlayer player) {
        // Loading stays visible until the video is ready.
        hideProgress();
    }

    @Override
    public final void onCompleted(VideoPlayer player) {
        MiGuideRecharge.start(this);

        finish();
    }
}
