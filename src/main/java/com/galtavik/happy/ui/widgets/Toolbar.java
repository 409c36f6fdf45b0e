/*
 * A toolbar view that inflates its layout and reads styled attributes for right-icon visibility,
 * title, background color and title color. The right icon (avatarIcon) works as a confirm button
 * whose image and enabled state the caller can change. The back icon by default closes the hosting
 * Activity with RESULT_CANCELED, until setOnBackClickListener() replaces that handler.
 */
package com.galtavik.happy.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.core.AppStyleables;
import app.databinding.IconRowBinding3;

import com.live.veegopro.chat.R;

public class Toolbar extends FrameLayout {
    private IconRowBinding3 mBinding;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbar, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.Toolbar);

        // Defaults: right icon shown, no title (-1), purple background and white title text.
        boolean showRightIcon = ta.getBoolean(22, true);
        int titleRes = ta.getResourceId(23, -1);
        int bgColor = ta.getColor(2, getResources().getColor(R.color.purple_ab31ff));
        int titleColor = ta.getColor(25, getResources().getColor(R.color.white));

        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
        mBinding.avatarIcon.setVisibility(showRightIcon ? VISIBLE : INVISIBLE);

        setBackgroundColor(bgColor);
        setTbTitle(titleRes);
        setTbTitleColor(titleColor);

        mBinding.arrowIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a direct Activity context is finished; a wrapped context makes the default
                // back click do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    public void setTbTitle(int resId) {
        // -1 means no title, so the text from the layout or an earlier call is kept.
        if (resId != -1) {
            mBinding.valueText.setText(resId);
        }
    }

    private void setTbTitleColor(int color) {
        mBinding.valueText.setTextColor(color);
    }

    /**
     * Keeps the click state and the confirm or disabled image in step.
     */
    public void setConfirmEnabled(boolean enabled) {
        mBinding.avatarIcon.setEnabled(enabled);
        mBinding.avatarIcon.setImageResource(enabled ? R.drawable.confirm : R.drawable.confirm_disabled);
    }

    public void setConfirmIconRes(int resId) {
        mBinding.avatarIcon.setImageResource(resId);
    }

    public void setOnBackClickListener(OnClickListener l) {
        mBinding.arrowIcon.setOnClickListener(l);
    }

    public void setOnConfirmClickListener(OnClickListener l) {
        mBinding.avatarIcon.setOnClickListener(l);
    }

    /**
     * Hidden with INVISIBLE, so the back icon's space stays.
     */
    public void isShowBackIcon(boolean isShow) {
        mBinding.arrowIcon.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
