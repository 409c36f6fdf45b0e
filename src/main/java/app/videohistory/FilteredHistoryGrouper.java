/*
 * An RxJava Function that turns a list of VideoHistoryInfo rows into a map of three lists of built
 * items. Each row is built once, and that same item object is put in "all" and, if its source
 * matches, in one source list. Each list is then sorted in place with the builder's start-time
 * comparator.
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
 * Groups an anchor's history by call source: "goddess_wall", "friend" and "all" (every entry),
 * each newest first.
 */
public final class FilteredHistoryGrouper implements Function {

    public final VideoHistoryEntryBuilder builder;

    public FilteredHistoryGrouper(VideoHistoryEntryBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final Object apply(Object source) {
        List<VideoHistoryItem> all = new ArrayList<>();
        List<VideoHistoryItem> goddessWall = new ArrayList<>();
        List<VideoHistoryItem> friend = new ArrayList<>();
        // Unchecked cast: input that is not a List of VideoHistoryInfo fails with
        // ClassCastException here or in the loop. A row whose source is null or any other value
        // goes only into "all".
        for (VideoHistoryInfo info : (List<VideoHistoryInfo>) source) {
            VideoHistoryItem item = builder.buildEntry(info, false);
            all.add(item);
            if ("goddess_wall".equals(info.getSource())) {
                goddessWall.add(item);
            } else if ("friend".equals(info.getSource())) {
                friend.add(item);
            }
        }
        // All three keys are put even when their lists are empty, so callers can get any of them
        // without a null check.
        Map<String, List<VideoHistoryItem>> map = new HashMap<>();
        map.put("all", all);
        map.put("goddess_wall", goddessWall);
        map.put("friend", friend);
        // The map holds the same list objects, so sorting through values() reorders the lists the
        // map returns.
        for (List<VideoHistoryItem> list : map.values()) {
            Collections.sort(list, builder.new StartTimeComparator());
        }
        return map;
    }
}
