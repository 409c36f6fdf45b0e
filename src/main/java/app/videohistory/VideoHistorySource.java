/*
 * Starts an asynchronous history load whose map goes to the consumer; the Disposable cancels it.
 */
package app.videohistory;

import video.history.ui.VideoHistoryItem;

import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public interface VideoHistorySource {

    Disposable load(Consumer<Map<String, List<VideoHistoryItem>>> observer);
}
