package com.galtavik.happy.model;

import app.chat.model3.PresenceInfo;

import java.util.List;

/**
 * One page of the followed anchors with their presence: the server's total count (last), whether more pages
 * follow, and the anchors.
 */
public class AnchorListInfo {
    private int last;
    private boolean hasMore;
    private List<PresenceInfo> list;

    public void setLast(int last) {
        this.last = last;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<PresenceInfo> list) {
        this.list = list;
    }
}
