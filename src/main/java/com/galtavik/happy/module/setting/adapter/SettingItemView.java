/*
 * A frame layout that inflates the settings row layout into itself when it is constructed and
 * shows a title string in that layout.
 */
package com.galtavik.happy.module.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.AvatarTitleBinding;

import com.live.veegopro.chat.R;

public class SettingItemView extends FrameLayout {

    private AvatarTitleBinding mBinding;

    public SettingItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        // With attachToParent true, the inflated layout becomes this view's child, and mBinding
        // holds its views for bindData.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_setting_view, this, true);
    }

    public void bindData(String name) {
        mBinding.txtTitle.setText(name);
    }

}
