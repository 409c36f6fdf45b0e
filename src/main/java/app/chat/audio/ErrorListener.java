/*
 * Handles MediaPlayer errors for an AudioPlayer by sending onError and releasing the player.
 * Returning false reports the error as unhandled to MediaPlayer.
 */
package app.chat.audio;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer owner;

    public ErrorListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (owner.callback != null) owner.callback.onError();
        owner.release();
        return false;
    }
}
