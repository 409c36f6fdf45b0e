package com.galtavik.happy.random;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the QC home screen; unread counts for its pages are shown on the bottom menu it is
 * joined to.
 */
public class QcHomeViewPager extends ViewPager {

    public QcBottomView bottomMenu;

    public QcHomeViewPager(Context context) {
        super(context);
    }

    public QcHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows count as the badge of the tab at index; 0 hides it.
     */
    public void updateBadge(int count, int index) {
        if (bottomMenu != null) {
            bottomMenu.setBadge(index, count);
        }
    }
}
