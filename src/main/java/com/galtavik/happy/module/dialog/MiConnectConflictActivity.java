/*
 * A dialog-style screen whose confirm button starts the login flow with the source tag
 * "connection_conflict". It does not finish itself, and back presses are swallowed by the empty
 * override, so the button is the only way forward.
 */
package com.galtavik.happy.module.dialog;

import android.view.View;

import app.databinding.DialogTextBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.login.MiLoginActivity;

public class MiConnectConflictActivity extends MiVideoChatActivity<DialogTextBinding> {

    @Override
    public void initViews() {
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiLoginActivity.startLoginFromSource(v.getContext(),"connection_conflict");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_connection_conflict;
    }

    @Override
    public void onBackPressed() {

    }
}
