/*
 * Placeholder that shows a prompt text. At construction it is given full-width, wrap-height
 * RecyclerView layout params, so it can be added as an item in a list.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameTextBinding;

import com.live.veegopro.chat.R;

public class EmptyDataView extends FrameLayout {
    private FrameTextBinding mBinding;

    public EmptyDataView(Context context) {
        super(context);
        init();
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // These params are set before inflation. A parent that adds this view with its own params
        // replaces them.
        RecyclerView.LayoutParams emptyDataParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(emptyDataParams);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_empty_data, this, true);
    }

    /**
     * Only the content text can be changed afterwards; the rest of the layout is fixed.
     */
    public void setPromptText(String text) {
        mBinding.contentText.setText(text);
    }

}
