/*
 * Shows the contact-us layout and exposes this activity to the layout's binding, whose back method
 * closes the screen.
 */
package com.galtavik.happy.module.setting.contact;

import android.view.View;

import app.databinding.ContactUsBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

public class MiContactUsActivity extends MiVideoChatActivity<ContactUsBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initViews() {
        binding.setActivity(this);
    }

    public void back(View view) {
        finish();
    }
}
