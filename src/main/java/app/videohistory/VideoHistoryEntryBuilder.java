/*
 * Shared base for the two history loaders: wraps a history record into a display item with its vip
 * flag and the User found by the record's jid, and supplies a start-time comparator.
 */
package app.videohistory;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import video.history.ui.VideoHistoryItem;

import java.util.Comparator;

public abstract class VideoHistoryEntryBuilder implements VideoHistorySource {

    public VideoHistoryItem buildEntry(VideoHistoryInfo info, boolean vip) {
        VideoHistoryItem entity = new VideoHistoryItem();
        entity.info = info;
        entity.vip = vip;
        entity.user = DaoCore.fetchEntityWithEntityID(User.class, info.getJId());
        return entity;
    }

    /** Orders entries by video start time, newest first. */
    public class StartTimeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            // Example: o1 starts at 100 and o2 at 200; 200 - 100 > 0 returns 1, placing o1 after
            // o2.
            return ((VideoHistoryItem) o2).info.getVideoStartTime()
                    - ((VideoHistoryItem) o1).info.getVideoStartTime() > 0L ? 1 : -1;
        }
    }
}
