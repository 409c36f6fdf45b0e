/*
 * Wraps a PlayerView around a VideoPlayer, so layouts get a video surface that fills its bounds
 * with no on-screen controls, and forwards playback calls to that player. The player is created in
 * the constructor. After release or stopPlayback drop it, start, pause, resume and the listener
 * setters do nothing and prepare throws, until initPlayer creates a new one. The listener setters
 * write straight into fields of the current ExoVideoPlayer, so they must be called again after
 * each re-creation.
 */
package com.galtavik.happy.ui.widgets.video;

import android.content.Context;
import android.util.AttributeSet;

import app.media.player.ExoVideoPlayer;
import app.media.player.VideoPlayer;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public class ExoVideoView extends PlayerView {
    /**
     * Null between release and the next initPlayer, so the playback methods check it before each
     * use.
     */
    private VideoPlayer mMediaPlayer;

    public ExoVideoView(Context context) {
        this(context,null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // FILL stretches the video to the view's bounds and ignores its aspect ratio.
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        setUseController(false);
        mMediaPlayer = new ExoVideoPlayer(getContext(),this);
    }
    public boolean canPause() {
        return getUseController();
    }
    public boolean canSeek() {
        return true;
    }

    public long getCurrentPosition() {
        // Reports 0 instead of failing when no player exists.
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * The guard means a call while a player exists keeps that player and its listeners.
     */
    public void initPlayer() {
        if (mMediaPlayer == null)
            mMediaPlayer = new ExoVideoPlayer(getContext(),this);
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void pause() {
        // Does nothing after release, until initPlayer creates a new player.
        if (mMediaPlayer != null) mMediaPlayer.pause();
    }

    /**
     * Unlike the other playback calls, this throws instead of ignoring the call when no player
     * exists.
     */
    public void prepare(String url) {
        if (mMediaPlayer != null) {
            mMediaPlayer.prepare(url);
        } else
            throw new RuntimeException("Call initPlayer before");
    }
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Clearing the reference turns later calls into no-ops and lets initPlayer build a new
            // player.
            mMediaPlayer = null;
        }
    }
    public void resume() {
        if (mMediaPlayer != null) mMediaPlayer.resume();
    }
    /**
     * The listener is stored only on the current player instance.
     */
    public void setOnCompletionListener(VideoPlayer.CompletionListener completionListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).completionListener = completionListener;
        }
    }
    public void setOnErrorListener(VideoPlayer.ViewHost errorListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).viewHost = errorListener;
        }
    }
    public void setOnPreparedListener(VideoPlayer.ReadyListener preparedListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).readyListener = preparedListener;
        }
    }
    public void start() {
        if (mMediaPlayer != null) mMediaPlayer.start();
    }
    public void stopPlayback() {
        release();
    }
}
