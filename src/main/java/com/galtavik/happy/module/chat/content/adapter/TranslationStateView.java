/*
 * Shows a progress bar from view_translation_state while a message is being translated. It has no
 * other state of its own.
 */
package com.galtavik.happy.module.chat.content.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.message.model.TranslateState;
import app.databinding.ProgressBarBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

public class TranslationStateView extends FrameLayout {
    private ProgressBarBinding viewSendStateBinding;

    public TranslationStateView(Context context) {
        super(context);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewSendStateBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_translation_state, this, true);
    }

    /**
     * Only the Translating state shows the bar; every other state, including null, hides it.
     */
    public void updateMessageState(TranslateState state) {
        if (state == TranslateState.Translating) {
            viewSendStateBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewSendStateBinding.progressBar.setVisibility(View.GONE);
        }
    }

}
