package com.galtavik.happy.random;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom menu of the QC home screen: one tab per page, each child view a tab; a tab that is a
 * TextView shows its unread count.
 */
public class QcBottomView extends LinearLayout {

    public QcBottomView(Context context) {
        super(context);
    }

    public QcBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadge(int index, int count) {
        View tab = getChildAt(index);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(count > 0 ? String.valueOf(count) : "");
        }
    }
}
