/*
 * Error consumer that does nothing, so a failed filtered history load publishes no result.
 */
package app.videohistory;

import io.reactivex.functions.Consumer;

public final class VideoHistoryErrorDiscarder implements Consumer {

    public static final VideoHistoryErrorDiscarder INSTANCE = new VideoHistoryErrorDiscarder();

    @Override
    public final void accept(Object error) {

    }
}
