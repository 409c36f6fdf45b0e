/*
 * Plays one chat voice message at a time through a single MediaPlayer, and tapping the same
 * message again stops it. play builds and starts the player. Completion, error and stop all end in
 * release, which frees the player and clears the shared callback and message fields.
 * CompletionListener and ErrorListener call back into these public fields.
 */
package app.chat.audio;

import android.media.MediaPlayer;

import app.chat.message.model.FileMessage;

import java.io.File;
import java.io.FileInputStream;

public class AudioPlayer {

    public MediaPlayer player = null;
    public PlayerCallback callback = null;
    public FileMessage message = null;

    public void finishPlayback() {
        if (callback != null) callback.onComplete();
        release();
    }

    public void release() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }

            // play sets the message's isDownloaded flag to true while this player holds it, and it
            // is reset here.
            if (message != null) message.isDownloaded = false;
            callback = null;
            message = null;
        } catch (final Exception tr) {
            tr.printStackTrace();
        }
    }


    public void play(final FileMessage message, PlayerCallback playerCallback, String filePath) {
        boolean isPlaying = player != null && player.isPlaying();
        if (!isPlaying || (isPlaying && !message.equals(this.message))) { //新播放文件
            if (player != null && player.isPlaying()) {
                finishPlayback(); //若之前正在播放，先停止之前的播放
            }
            this.callback = playerCallback;
            this.message = message;
            message.isDownloaded = true;
            try {
                FileInputStream infoStream = new FileInputStream(new File(filePath));
                player = new MediaPlayer();
                player.setDataSource(infoStream.getFD());
                player.setOnCompletionListener(new CompletionListener(this));
                player.setOnErrorListener(new ErrorListener(this));
                player.setLooping(false);
                player.prepare();
                player.start();
                if (callback != null) callback.onStart();
            } catch (final Exception tr) {
                // Any setup failure, such as a missing file, reports onError before release clears
                // the fields, so the callback still gets the notice.
                if (callback != null) callback.onError();
                release();
            }
        } else { //同一条消息正在播放，停止播放
            finishPlayback();
        }
    }
}
