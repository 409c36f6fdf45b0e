package app.media.player;

public interface VideoPlayer {

    interface ViewHost {
    }

    interface ReadyListener {
        void onReady(VideoPlayer player);
    }

    interface CompletionListener {
        void onCompleted(VideoPlayer player);
    }
}
