package app.videohistory;

import app.camera.filter.VideoHistoryManager;

import video.history.ui.VideoHistoryItem;

import co.weldania.core.dao.VideoHistoryInfo;

import i.b.q_2;
import i.b.r_2;

import java.util.List;
import java.util.Map;

/**
 * Reads history, drops blocked jids, groups with FilteredHistoryGrouper and delivers on the main
 * thread.
 */
public class FilteredVideoHistoryLoader extends VideoHistoryEntryBuilder {

    @Override
    public i.b.d0.b_2 load(i.b.f0.f_2<Map<String, List<VideoHistoryItem>>> observer) {
        // History is read and grouped on a background scheduler.
        return new i.b.g0.e.e.d_2<>(new r_2<List<VideoHistoryInfo>>() {
            @Override
            public void subscribe(q_2<List<VideoHistoryInfo>> emitter) throws Exception {
                List<VideoHistoryInfo> unfiltered = VideoHistoryManager.INSTANCE.getHistory();
                ((i.b.g0.e.e.d_2.a) emitter).c(unfiltered);
            }
        }).m(BlockedRecordsFilter.INSTANCE).m(new FilteredHistoryGrouper(this))
                .s(i.b.k0.a.c)
                .n(i.b.c0.a.a.a())
                .q(observer,
                        VideoHistoryErrorDiscarder.INSTANCE,
                        i.b.g0.b.a.c,
                        i.b.g0.b.a.d);
    }
}
