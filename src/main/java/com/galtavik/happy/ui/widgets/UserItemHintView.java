/*
 * A settings row that inflates a bound layout into itself, reads its look from the same styleable
 * set that UserItemView uses, and sends each value through its public setters. XML attributes and
 * later code calls therefore take the same path. Boolean attributes show or remove the top and
 * bottom dividers and the right icon. The remaining attributes set the left label with its colour
 * and size, the right text with its colour, and a hint line. When no right text is given, the
 * right text view is hidden, and getRightTextView makes it visible again.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.core.AppStyleables;
import app.databinding.DividerHintBinding;

import com.live.veegopro.chat.R;

//简单设置条目
public class UserItemHintView extends FrameLayout {

    /**
     * Generated binding for the inflated layout. Every setter writes through it, so the
     * constructor must inflate before it calls any setter.
     */
    private DividerHintBinding mBinding;

    public UserItemHintView(Context context) {
        this(context, null);
    }

    public UserItemHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_item_hint, this, true);

        // The numbers are positions in the styleable array. A resource id of -1 or a size of 0
        // marks an attribute left out of the XML, and the setters below skip those values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.UserItemView);
        boolean isTopDividerVisible = typedArray.getBoolean(9, false);
        boolean isDividerVisible = typedArray.getBoolean(7, true);
        boolean isRightIconVisible = typedArray.getBoolean(8, true);

        typedArray.getResourceId(1, -1);
        int leftTextId = typedArray.getResourceId(2, -1);
        int leftTextColor = typedArray.getResourceId(3, -1);
        // Read as a plain integer rather than a dimension, then passed to TextView.setTextSize,
        // which treats it as scaled pixels, so a value of 16 gives 16sp.
        int leftTextSize = typedArray.getInt(4, 0);
        int rightTextColor = typedArray.getResourceId(6, -1);
        String rightText = typedArray.getString(5);
        int hintStringId = typedArray.getResourceId(0, -1);

        mBinding.topDivider.setVisibility(isTopDividerVisible ? VISIBLE : GONE);
        mBinding.bottomDivider.setVisibility(isDividerVisible ? VISIBLE : GONE);
        mBinding.ivRight.setVisibility(isRightIconVisible ? VISIBLE : GONE);

        setLeftText(leftTextId);
        setLeftTextColor(leftTextColor);
        setLeftTextSize(leftTextSize);
        setRightTextColor(rightTextColor);
        setRightText(rightText);
        setHintText(hintStringId);
        // Recycled only after every value has been read, because the array must not be touched
        // once it is returned.
        typedArray.recycle();

        setBackgroundResource(R.drawable.btn_primary);
    }


    public void setHintText(int hintText) {
        // -1 means no hint, and the current hint text is then left as it is.
        if (hintText != -1) {
            mBinding.tvHint.setText(hintText);
        }
    }

    public void setLeftText(int resId) {
        // -1 is the constructor's marker for an absent attribute, so the label keeps its layout
        // text.
        if (resId != -1) {
            mBinding.tvLeft.setText(resId);
        }
    }

    public void setLeftTextColor(int colorId) {
        // The argument is a colour resource id, not a colour value, and it is resolved here
        // against the current resources.
        if (colorId != -1) {
            int color = getResources().getColor(colorId);
            mBinding.tvLeft.setTextColor(color);
        }
    }

    public void setLeftTextSize(int textSize) {
        // Zero or a negative value keeps the size set in the layout.
        if (textSize > 0) {
            mBinding.tvLeft.setTextSize(textSize);
        }
    }


    /**
     * INVISIBLE keeps the icon's space in the row, whereas the attribute path uses GONE and
     * collapses it.
     */
    public void setRightInvisible() {
        mBinding.ivRight.setVisibility(INVISIBLE);
    }

    public void setRightText(String text) {
        // Null or empty text hides the view, so the row shows only its left content. Any other
        // text makes the view visible and sets it.
        if (TextUtils.isEmpty(text)) {
            mBinding.tvRight.setVisibility(GONE);
        } else {
            mBinding.tvRight.setVisibility(VISIBLE);
            mBinding.tvRight.setText(text);
        }
    }

    public void setRightTextColor(int colorId) {
        if (colorId != -1) {
            int color = getResources().getColor(colorId);
            mBinding.tvRight.setTextColor(color);
        }
    }

    /**
     * Makes the right text visible before returning it, even if setRightText hid it, so a caller
     * can fill it directly.
     */
    public TextView getRightTextView() {
        mBinding.tvRight.setVisibility(VISIBLE);
        return mBinding.tvRight;
    }
}
