package com.galtavik.happy.random;

import app.databinding.QcHomeBaseBinding;
import app.videocall.ui.SafeDialogFragment;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.live.veegopro.chat.R;

/**
 * Home screen of the role-101 (QC) accounts: its pager and bottom menu come from the layout; the
 * manager-message consumer keeps the one dialog on screen in presenter.
 */
public class MiQcHomeActivity extends MiVideoChatActivity<QcHomeBaseBinding> {
    public SafeDialogFragment presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qc_home;
    }

    @Override
    public void initViews() {
        binding.homeViewPager.bottomMenu = binding.bottomMenu;
    }
}
