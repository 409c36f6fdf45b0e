/*
 * A FrameLayout row that inflates item_phone_binding into itself and fills an icon, a left label
 * and a right text from XML attributes or setters. Each setter ignores a resource id of -1 and a
 * size that is not positive, leaving the view as it is.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.core.AppStyleables;

import app.databinding.ItemInfoBinding;

import com.live.veegopro.chat.R;

public class PhoneBindingItemView extends FrameLayout {

    /**
     * Field initialisers run after the super constructor and before the constructor body, so the
     * binding is ready when the three-argument constructor applies attributes.
     */
    private ItemInfoBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_phone_binding, this, true);

    public PhoneBindingItemView(Context context) {
        this(context, null);
    }

    /**
     * Shows the image again, which the constructor hides when no icon attribute is given.
     */
    public void setIcon(int resId) {
        if (resId != -1) {
            mBinding.avatarImage.setImageResource(resId);
            mBinding.avatarImage.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(int resId) {
        if (resId != -1) {
            mBinding.nameText.setText(resId);
        }
    }

    public void setLeftTextColor(int colorId) {
        if (colorId != -1) {
            int color = getResources().getColor(colorId);
            mBinding.nameText.setTextColor(color);
        }
    }

    /**
     * The public size setters pass the value to TextView.setTextSize(float), which reads it as sp.
     * The Inner variants use pixels because TypedArray.getDimension returns pixels.
     */
    public void setLeftTextSize(float size) {
        if (size > 0) {
            mBinding.nameText.setTextSize(size);
        }
    }

    private void setLeftTextSizeInner(float size) {
        if (size > 0) {
            mBinding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setRightText(String text) {
        mBinding.timeText.setText(text);
    }

    private void setRightTextColor(int colorId) {
        if (colorId != -1) {
            int color = getResources().getColor(colorId);
            mBinding.timeText.setTextColor(color);
        }
    }

    public void setRightTextSize(float size) {
        if (size > 0) {
            mBinding.timeText.setTextSize(size);
        }
    }

    private void setRightTextSizeInner(float size) {
        if (size > 0) {
            mBinding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t =
                context.obtainStyledAttributes(attrs, AppStyleables.PhoneBindingItemView);
        // Attributes are read by index 0 to 5 of the styleable array, and a default of -1 or 0
        // marks an absent attribute.
        int iconId = t.getResourceId(0, -1);
        int leftTextResId =
                t.getResourceId(1, -1);
        int leftTextColorResId =
                t.getResourceId(2, -1);
        float leftTextSize =
                t.getDimension(3, 0);
        int rightTextColorResId =
                t.getResourceId(4, -1);
        float rightTextSize =
                t.getDimension(5, 0);
        if (iconId == -1) {
            mBinding.avatarImage.setVisibility(GONE);
        } else {
            mBinding.avatarImage.setImageResource(iconId);
        }
        setLeftText(leftTextResId);
        setLeftTextColor(leftTextColorResId);
        setLeftTextSizeInner(leftTextSize);
        setRightTextColor(rightTextColorResId);
        setRightTextSizeInner(rightTextSize);
        // The TypedArray is recycled only after every value has been read.
        t.recycle();
    }
}
