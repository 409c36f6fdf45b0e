/*
 * Shows a single title row: the constructor inflates item_time_line into this frame, and bindData
 * hands the string to the layout's data binding.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.TitleBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

public class TimeLineItemView extends FrameLayout {

    private TitleBinding mBinding;

    public TimeLineItemView(Context context) {
        super(context);
        init();
    }

    public void bindData(String data) {
        mBinding.setTitle(data);
    }

    public void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_time_line, this, true);
    }
}
