package app.videohistory;

/**
 * Drops load errors, so a failed load publishes nothing.
 */
public final class VideoHistoryErrorDiscarder implements i.b.f0.f_2 {

    public static final VideoHistoryErrorDiscarder INSTANCE = new VideoHistoryErrorDiscarder();

    @Override
    public final void accept(Object error) {

    }
}
