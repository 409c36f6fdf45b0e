/*
 * One page of follow relations: each entry pairs a user ID with a followed flag, and hasMore tells
 * whether further pages exist.
 */
package app.chat.model3;

import java.util.ArrayList;
import java.util.List;

public class FollowList {

    public static class FollowEntry {
        public String userId;
        public boolean followed = false;

        public FollowEntry(String userId, boolean followed) {
            this.userId = userId;
            this.followed = followed;
        }
    }

    /**
     * Starts at -1 until a count is assigned.
     */
    public int totalCount = -1;
    public List<FollowEntry> entries = new ArrayList<>();
    public boolean hasMore = false;
}
