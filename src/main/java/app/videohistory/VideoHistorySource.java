package app.videohistory;

import video.history.ui.VideoHistoryItem;

import java.util.List;
import java.util.Map;

/**
 * Starts a history load that passes the grouped map to observer; dispose the returned handle to
 * cancel it.
 */
public interface VideoHistorySource {

    i.b.d0.b_2 load(i.b.f0.f_2<Map<String, List<VideoHistoryItem>>> observer);
}
