/*
 * Mutable row model that pairs a stored call record with the peer's User, which is filled in
 * lazily. It also holds account flags written by AccountInfoMapper.
 */
package video.history.ui;

import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.model.FriendRelationship;

public class VideoHistoryItem {
    public VideoHistoryInfo info;
    public User user;
    public boolean vip = false;
    public boolean paid = false;
    /**
     * Stays -1 until account data is applied.
     */
    public long timestamp = -1;
    public int badgeType = 0;

    public VideoHistoryItem() {
        FriendRelationship relationship = FriendRelationship.NON_FRIEND;
    }
}
