/*
 * Bottom navigation bar that draws a thin divider line along its top edge using a fixed colour. It
 * can also enable or disable all of its items at once.
 */
package com.galtavik.happy.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.live.veegopro.chat.R;

public class EnhanceBottomNavigationViewEx extends BottomNavigationViewEx {

    /**
     * The stroke width of the divider, in pixels, taken from a dimension resource.
     */
    private int lineHeight;//分割线高度
    private Paint linePaint;//画笔
    private int width;//view 宽
    private int height;//view 高

    public EnhanceBottomNavigationViewEx(Context context) {
        super(context);
        init();
    }

    public EnhanceBottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnhanceBottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this call the view group skips onDraw, and the divider would never be painted.
        setWillNotDraw(false);
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.bottom_tab_line_height);
        int color = Color.parseColor("#0D342323");
        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The line runs from y = lineHeight/2, using integer division, to y = lineHeight at the
        // right edge. For example, a lineHeight of 3 gives y from 1 to 3.
        canvas.drawLine(0, lineHeight / 2, width, lineHeight, linePaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is cached for onDraw. It is 0 until the first size change, so an earlier draw
        // produces a zero-length line.
        width = getWidth();
        height = getHeight();
    }

    @SuppressLint("RestrictedApi")
    public void setClickEnabled(boolean enabled) {
        // The item array and its individual entries can be null; null items are skipped.
        BottomNavigationItemView[] items = this.getBottomNavigationItemViews();
        if (items != null) {
            for (BottomNavigationItemView item : items) {
                if (item != null) {
                    item.setEnabled(enabled);
                }
            }
        }
    }
}
