package com.galtavik.happy.module.mine;

import app.anchor.mine.FollowingListCallback;

import com.galtavik.happy.module.api.ApiHelper;
import com.live.veegopro.chat.R;

/**
 * The users the current user follows; started from the me tab with the count as an extra.
 */
public class MiFollowingActivity extends MiFollowListActivity {
    @Override
    public int getTitleRes() {
        return R.string.following;
    }

    @Override
    public void requestPage(int page) {
        FollowingListCallback callback = new FollowingListCallback(this);
        addCallback2(callback);
        ApiHelper.requestFollowingList(bindUntilDestroy(), page, PAGE_SIZE, callback);
    }
}
