/*
 * Defines the playback contract: prepare a URL, control playback, query position and duration,
 * with callbacks for readiness and completion.
 */
package app.media.player;

public interface VideoPlayer {

    void prepare(String url);

    void start();

    void pause();

    void resume();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    interface ViewHost {
    }

    interface ReadyListener {
        void onReady(VideoPlayer player);
    }

    interface CompletionListener {
        void onCompleted(VideoPlayer player);
    }
}
