/*
 * A frame layout that inflates the about-us row layout into itself when it is constructed and
 * shows a label string in that layout.
 */
package com.galtavik.happy.module.setting.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.LabelBinding;

import com.live.veegopro.chat.R;

public class AboutUsItemView extends FrameLayout {

    private LabelBinding mBinding;

    public AboutUsItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        // With attachToParent true, the inflated layout becomes this view's child, so bindData can
        // reach it through mBinding.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_about_us_view, this, true);
    }

    public void bindData(String label) {
        mBinding.label.setText(label);
    }
}
