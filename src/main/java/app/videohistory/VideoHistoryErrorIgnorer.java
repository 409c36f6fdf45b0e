package app.videohistory;

/**
 * Drops load errors, so a failed load publishes nothing.
 */
public final class VideoHistoryErrorIgnorer implements i.b.f0.f_2 {

    public static final VideoHistoryErrorIgnorer INSTANCE = new VideoHistoryErrorIgnorer();

    @Override
    public final void accept(Object error) {
    }
}
