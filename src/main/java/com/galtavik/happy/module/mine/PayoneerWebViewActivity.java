/*
 * Hosts PayoneerWebFragment inside a toolbar screen. The title string resource comes from
 * EXTRA_TITLE, with the app name as default, and the page URL comes from EXTRA_URL. When the
 * fragment reports a connect result, a PayoneerFinishRunnable carrying the success flag is run on
 * the UI thread, but only while the activity is still alive.
 */
package com.galtavik.happy.module.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.ToolbarBaseBinding;
import app.main.core.module.util.ChatHelper;
import app.anchor.mine.PayoneerFinishRunnable;
import app.anchor.mine.PayoneerWebFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.utility.UIHelper;

public class PayoneerWebViewActivity extends MiVideoChatActivity<ToolbarBaseBinding> implements PayoneerWebFragment.PayoneerConnectListener {
    public static final int INITIAL_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initViews() {
        UIHelper.fixStatusBar(binding.toolbar);
        binding.toolbar.setConfirmEnabled(false);
        // EXTRA_TITLE holds a string resource id, not text.
        binding.toolbar.setTbTitle(getIntent().getIntExtra("EXTRA_TITLE", R.string.app_name));

        String url = getIntent().getStringExtra("EXTRA_URL");
        Bundle bundle = new Bundle();
        // The URL is passed through unchanged, so a missing extra reaches the fragment as null.
        bundle.putString("EXTRA_URL", url);
        bundle.putBoolean("EXTRA_SHOW_PROGRESS", true);
        Fragment fragment = new PayoneerWebFragment();
        fragment.setArguments(bundle);

        FragmentManager support = getSupportFragmentManager();
        support.beginTransaction()
                .add(R.id.fragment_container, fragment, null)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onConnectResult(boolean success) {
        if (ChatHelper.isActivityAlive(this)) {
            // The result can arrive off the main thread, so the finishing step is posted with
            // runOnUiThread.
            runOnUiThread(new PayoneerFinishRunnable(this, success));
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the activity directly, without first popping the fragment that was added to
        // the back stack.
        finish();
    }
}
