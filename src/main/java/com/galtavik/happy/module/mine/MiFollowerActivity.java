package com.galtavik.happy.module.mine;

import app.anchor.mine.FollowerListCallback;

import com.galtavik.happy.module.api.ApiHelper;

/**
 * The users who follow the current user; started from the me tab with the count as an extra.
 */
public class MiFollowerActivity extends MiFollowListActivity {
    @Override
    public void requestPage(int page) {
        FollowerListCallback callback = new FollowerListCallback(this);
        addCallback2(callback);
        ApiHelper.requestFollowerList(bindUntilDestroy(), page, PAGE_SIZE, callback);
    }
}
