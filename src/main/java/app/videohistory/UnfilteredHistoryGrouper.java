/*
 * An RxJava Function that builds each VideoHistoryInfo row into an item and splits the items into
 * two lists keyed "match" and "video". Every row lands in exactly one list, and there is no
 * combined list.
 */
package app.videohistory;

import co.weldania.core.dao.VideoHistoryInfo;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.history.ui.VideoHistoryItem;

/**
 * Groups a user's history into "match" (calls from quick match) and "video" (all other calls),
 * each newest first.
 */
public final class UnfilteredHistoryGrouper implements Function {

    public final VideoHistoryEntryBuilder builder;

    public UnfilteredHistoryGrouper(VideoHistoryEntryBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final Object apply(Object source) {
        List<VideoHistoryItem> match = new ArrayList<>();
        List<VideoHistoryItem> video = new ArrayList<>();
        // Unchecked cast: input that is not a List of VideoHistoryInfo fails with
        // ClassCastException.
        for (VideoHistoryInfo info : (List<VideoHistoryInfo>) source) {
            VideoHistoryItem item = builder.buildEntry(info, false);
            // A null source or any value other than "quick_match" goes to "video".
            if ("quick_match".equals(info.getSource())) {
                match.add(item);
            } else {
                video.add(item);
            }
        }
        Collections.sort(match, builder.new StartTimeComparator());
        Collections.sort(video, builder.new StartTimeComparator());
        // Both keys are always present, holding empty lists when no rows fall into them.
        Map<String, List<VideoHistoryItem>> map = new HashMap<>();
        map.put("match", match);
        map.put("video", video);
        return map;
    }
}
