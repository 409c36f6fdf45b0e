package com.galtavik.happy.random;

import app.databinding.ToolbarBinding5;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

/**
 * The host's help page on earning, opened from the guide button of the host's online page; the
 * toolbar's back button closes it.
 */
public class GoddessDesActivity extends MiVideoChatActivity<ToolbarBinding5> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_goddess_des;
    }

    @Override
    public void initViews() {
        UIHelper.fixStatusBar(binding.toolbar);
        binding.toolbar.setTbTitle(R.string.goddess_des_title);
    }
}
