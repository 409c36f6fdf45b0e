/*
 * Forwards MediaPlayer's end-of-playback event to its owning AudioPlayer, which sends onComplete
 * and releases the player.
 */
package app.chat.audio;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;

    public CompletionListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.finishPlayback();
    }
}
