package com.galtavik.happy.model;

import java.util.List;

/**
 * One page of a follow list: the users of the page, the server's total count and whether more pages
 * follow.
 */
public class FollowListInfo {
    private final int totalCount;
    private final boolean hasMore;
    private final List<VipUser> list;

    public FollowListInfo(int totalCount, boolean hasMore, List<VipUser> list) {
        this.totalCount = totalCount;
        this.hasMore = hasMore;
        this.list = list;
    }

    public List<VipUser> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
