package com.galtavik.happy.module.mine;

import app.anchor.mine.FollowerListCallback;

import com.galtavik.happy.module.api.ApiHelper;
import com.live.veegopro.chat.R;

/**
 * The users who follow the current user; started from the me tab with the count as an extra.
 */
public class MiFollowerActivity extends MiFollowListActivity {
    @Override
    public int getTitleRes() {
        return R.string.followers;
    }

    @Override
    public void requestPage(int page) {
        FollowerListCallback callback = new FollowerListCallback(this);
        addCallback2(callback);
        ApiHelper.requestFollowerList(bindUntilDestroy(), page, PAGE_SIZE, callback);
    }
}
