/*
 * Inflates an item layout into this view and shows an unread count in its desc text, hiding the
 * text when nothing is unread.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileHeaderBinding2;

import com.live.veegopro.chat.R;

public class MgrMsgItemView extends FrameLayout {

    private ProfileHeaderBinding2 mBinding;

    public MgrMsgItemView(Context context) {
        this(context, null);
    }

    public MgrMsgItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgrMsgItemView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_mgrmessage_item, this, true);
        // Starts with the count hidden until a caller supplies one.
        updateUnread(0);
    }

    /**
     * Zero or a negative count clears and hides the text. Counts above 99 show "99+", so 150
     * displays as 99+ while 42 shows as 42.
     */
    public void updateUnread(int unreadCount) {
        if (unreadCount <= 0) {
            mBinding.descText.setText("");
            mBinding.descText.setVisibility(GONE);
        } else {
            String countStr = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            mBinding.descText.setText(countStr);
            mBinding.descText.setVisibility(VISIBLE);
        }
    }

}
