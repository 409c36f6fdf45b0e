package com.galtavik.happy.module.mine;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.databinding.IconBinding;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.live.veegopro.chat.R;

/**
 * Activity that shows one fragment at a time in its content area; subclasses pick the fragment in
 * initViews. Results of the screens its fragment starts through it go on to that fragment.
 */
public abstract class MiBaseFragmentActivity extends MiVideoChatActivity<IconBinding> {
    public Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
