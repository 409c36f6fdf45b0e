package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import me.relex.circleindicator.CircleIndicator;

/**
 * The dots under the anchor's video/photo pager: one per page, the current one marked, following
 * the pager and its adapter's data set observer.
 */
public class CircleIndicatorEx extends CircleIndicator {

    public CircleIndicatorEx(Context context) {
        super(context);
    }

    public CircleIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicatorEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
