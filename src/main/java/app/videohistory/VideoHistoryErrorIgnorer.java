/*
 * No-op error consumer for the unfiltered loader; errors end the load silently.
 */
package app.videohistory;

import io.reactivex.functions.Consumer;

public final class VideoHistoryErrorIgnorer implements Consumer {

    public static final VideoHistoryErrorIgnorer INSTANCE = new VideoHistoryErrorIgnorer();

    @Override
    public final void accept(Object error) {
    }
}
