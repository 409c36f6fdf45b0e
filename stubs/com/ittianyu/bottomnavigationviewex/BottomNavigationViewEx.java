// Stand-in for com.ittianyu BottomNavigationViewEx, which no registry serves: a material
// BottomNavigationView with the Ex members the app calls.
package com.ittianyu.bottomnavigationviewex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

@SuppressLint("RestrictedApi")
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getChildAt(0);
    }

    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        BottomNavigationItemView[] items = new BottomNavigationItemView[menuView.getChildCount()];
        for (int i = 0; i < items.length; i++) {
            // an item a badge is bound to sits first in the badge's frame
            View child = menuView.getChildAt(i);
            // The library returns its own item array whatever wraps the items; here they are read
            // from the menu view, so an item that BadgeView.setTargetView wrapped in a frame is
            // found as that frame's first child.
            items[i] = (BottomNavigationItemView) (child instanceof BottomNavigationItemView ? child : ((ViewGroup) child).getChildAt(0));
        }
        return items;
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return getBottomNavigationItemViews()[position];
    }

    /** Selects the item at this position, as a tap would. */
    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    /** Without shifting mode every item keeps its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Without animation the selected label is not scaled: both labels get the same size. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        // With enable true nothing changes, so an earlier false is not undone, unlike the library,
        // which restores the sizes it recorded.
        if (!enable) {
            for (BottomNavigationItemView item : getBottomNavigationItemViews()) {
                TextView small = item.findViewById(com.google.android.material.R.id.smallLabel);
                TextView large = item.findViewById(com.google.android.material.R.id.largeLabel);
                if (small != null && large != null) {
                    large.setTextSize(0, small.getTextSize());
                }
            }
        }
        return this;
    }

    public BottomNavigationViewEx setTextSize(float sp) {
        for (BottomNavigationItemView item : getBottomNavigationItemViews()) {
            setLabelSize(item, com.google.android.material.R.id.smallLabel, sp);
            setLabelSize(item, com.google.android.material.R.id.largeLabel, sp);
        }
        return this;
    }

    private static void setLabelSize(ViewGroup item, int id, float sp) {
        View label = item.findViewById(id);
        if (label instanceof TextView) {
            ((TextView) label).setTextSize(sp);
        }
    }
}
