/*
 * Builds a row from its inflated layout, filling the icon and title from XML attributes. The
 * public setters apply the same title changes later and toggle the subtitle's visibility.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.core.AppStyleables;
import app.databinding.DualImageBinding2;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

public class MineItemView extends FrameLayout {

    private DualImageBinding2 mBinding;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_mine, this, true);
        // Attributes are read by index in AppStyleables.MineItemView order: 0 icon, 1 title text,
        // 2 title colour resource, 3 text size. The defaults -1 and 0 stand for an absent
        // attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.MineItemView);

        int imgResId = ta.getResourceId(0, -1);
        int textResId = ta.getResourceId(1, -1);
        int textColorResId = ta.getResourceId(2, -1);
        int textSize = ta.getInt(3, 0);
        // Without an icon attribute, the icon view is hidden rather than left empty.
        if (imgResId == -1) {
            mBinding.iconView.setVisibility(GONE);
        } else {
            mBinding.iconView.setImageResource(imgResId);
        }

        if (AppUtils.isRtlLayout()) {
            // In right-to-left layouts the badge is turned 180 degrees.
            mBinding.badgeView.setRotation(180);
        }
        setLeftText(textResId);
        setLeftTextColor(textColorResId);
        setLeftTextSize(textSize);

        // Recycled only after every value has been read.
        ta.recycle();
    }

    /**
     * -1 means no resource, which keeps the text from the inflated layout.
     */
    public void setLeftText(int textResId) {
        if (textResId != -1) {
            mBinding.titleText.setText(textResId);
        }
    }

    public void setLeftTextColor(int colorRes) {
        if (colorRes != -1) {
            mBinding.titleText.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setLeftTextSize(int textSize) {
        if (textSize > 0) {
            // The int goes to TextView.setTextSize, which treats it as sp; zero or less keeps the
            // layout's size.
            mBinding.titleText.setTextSize(textSize);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setNewVisible(int newVisible) {
        mBinding.subtitleText.setVisibility(newVisible);
    }
}
