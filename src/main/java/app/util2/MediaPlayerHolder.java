/*
 * Holds one process-wide MediaPlayer with its uri and a numeric playbackState. The nested Listener
 * reacts to the player's callbacks: it starts playback once the player is prepared and tears
 * everything down on an error. release resets all three fields.
 */
package app.util2;

import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The one ringtone player. playbackState: 1 created, 2 source set, 3 preparing, 4 playing,
 * 10 failed; 0 released.
 */
public final class MediaPlayerHolder {
    private static final MediaPlayerHolder INSTANCE = new MediaPlayerHolder();

    public MediaPlayer mediaPlayer;
    public Uri uri;
    public int playbackState;
    public final Listener listener = new Listener();

    public static MediaPlayerHolder getInstance() {
        return INSTANCE;
    }

    public void release() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // stop() before prepare completes is not allowed; release still frees the player.
            }
            this.mediaPlayer.release();
            // With the field nulled, late callbacks from the released player fail the mp ==
            // mediaPlayer checks in Listener.
            this.mediaPlayer = null;
        }
        this.uri = null;
        this.playbackState = 0;
    }

    public final class Listener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // A player released while preparing is no longer ours.
            if (mp == mediaPlayer) {
                mp.start();
                playbackState = 4;
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp == mediaPlayer) {
                release();
                // Set after release, which zeroes the state, so callers see 10 (failed) rather
                // than 0.
                playbackState = 10;
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }
    }
}
