/*
 * A settings row built like UserItemHintView, but with an optional left icon and no hint line. The
 * constructor inflates a bound layout, reads the shared styleable attributes, and sends them
 * through the public setters. The left icon is removed when no resource is given, and the dividers
 * and right icon follow boolean attributes. The left text size is read as a dimension in pixels
 * and applied in pixel units.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.core.AppStyleables;
import app.databinding.SettingItemBaseBinding;

import com.live.veegopro.chat.R;

public class UserItemView extends FrameLayout {

    /**
     * Binding to the inflated layout. All setters go through it, so it is assigned first in the
     * constructor.
     */
    private SettingItemBaseBinding mBinding;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_item, this, true);

        // Each read uses a default that the setters treat as "not set": -1 for resources, 0 for
        // the size, and null for the right text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.UserItemView);
        boolean isTopDividerVisible = typedArray.getBoolean(9, false);
        boolean isDividerVisible = typedArray.getBoolean(7, true);
        boolean isRightIconVisible = typedArray.getBoolean(8, true);

        int iconResId = typedArray.getResourceId(1, -1);
        int leftTextId = typedArray.getResourceId(2, -1);
        int leftTextColor = typedArray.getResourceId(3, -1);
        // Converted to whole pixels, so a 14sp attribute on a density of 2 with font scale 1 gives
        // 28. setLeftTextSize applies that value in pixel units.
        float leftTextSize = typedArray.getDimensionPixelOffset(4, 0);
        int rightTextColor = typedArray.getResourceId(6, -1);
        String rightText = typedArray.getString(5);

        mBinding.topDivider.setVisibility(isTopDividerVisible ? VISIBLE : GONE);
        mBinding.bottomDivider.setVisibility(isDividerVisible ? VISIBLE : GONE);
        mBinding.rightIcon.setVisibility(isRightIconVisible ? VISIBLE : GONE);

        // -1 means the icon attribute was absent, so the icon is removed from the layout instead
        // of being left as an empty gap.
        if (iconResId == -1) {
            mBinding.icon.setVisibility(GONE);
        } else {
            mBinding.icon.setImageResource(iconResId);
        }
        setLeftText(leftTextId);
        setLeftTextColor(leftTextColor);
        setLeftTextSize(leftTextSize);
        setRightTextColor(rightTextColor);
        setRightText(rightText);
        // Recycled only after all attributes have been read.
        typedArray.recycle();

        setBackgroundResource(R.drawable.btn_primary);
    }

    public void setLeftText(int resId) {
        if (resId != -1) {
            mBinding.leftText.setText(resId);
        }
    }

    public void setLeftTextColor(int colorId) {
        if (colorId != -1) {
            int color = getResources().getColor(colorId);
            mBinding.leftText.setTextColor(color);
        }
    }

    /**
     * Takes pixels, not sp, so a caller must convert first. Zero, the attribute default, keeps the
     * layout's size.
     */
    public void setLeftTextSize(float textSize) {
        if (textSize > 0) {
            mBinding.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }


    /**
     * Hides the right icon but keeps its space, unlike the GONE used when the attribute is false.
     */
    public void setRightInvisible() {
        mBinding.rightIcon.setVisibility(INVISIBLE);
    }

    public void setRightText(String text) {
        // An empty or null string hides the right text completely. Any other string shows it and
        // sets it.
        if (TextUtils.isEmpty(text)) {
            mBinding.rightText.setVisibility(GONE);
        } else {
            mBinding.rightText.setVisibility(VISIBLE);
            mBinding.rightText.setText(text);
        }
    }

    public void setRightTextColor(int colorId) {
        if (colorId != -1) {
            int color = getResources().getColor(colorId);
            mBinding.rightText.setTextColor(color);
        }
    }

    /**
     * Always makes the view visible before returning it, which undoes any earlier hiding by
     * setRightText.
     */
    public TextView getRightTextView() {
        mBinding.rightText.setVisibility(VISIBLE);
        return mBinding.rightText;
    }
}
