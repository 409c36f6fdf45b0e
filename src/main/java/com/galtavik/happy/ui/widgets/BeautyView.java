package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The beauty level scale: a row of graduations, one per beauty level, with the selected one drawn
 * larger. A touch selects the graduation nearest to it and tells the listener when the level
 * changed; setSelectedGraduatedIndex only shows a level (the saved one) without telling.
 */
public class BeautyView extends View {

    private static final int GRADUATION_COUNT = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex;
    private GraduatedChangedListener graduatedChangedListener;

    public BeautyView(Context context) {
        this(context, null);
    }

    public BeautyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public void setGraduatedChangedListener(GraduatedChangedListener listener) {
        graduatedChangedListener = listener;
    }

    /** Out-of-range levels are clamped to the scale. */
    public void setSelectedGraduatedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(GRADUATION_COUNT - 1, index));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float step = (float) getWidth() / GRADUATION_COUNT;
        int index = Math.max(0, Math.min(GRADUATION_COUNT - 1, (int) (event.getX() / step)));
        if (index != selectedIndex) {
            setSelectedGraduatedIndex(index);
            if (graduatedChangedListener != null) {
                graduatedChangedListener.graduatedIndexChanged(index);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = (float) getWidth() / GRADUATION_COUNT;
        float radius = Math.min(step, getHeight()) / 6f;
        for (int i = 0; i < GRADUATION_COUNT; i++) {
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, i == selectedIndex ? radius * 2 : radius, paint);
        }
    }

    /** Told the beauty level a touch selected. */
    public interface GraduatedChangedListener {

        void graduatedIndexChanged(int index);
    }

    /** The name the call presenter implements the listener by. */
    public interface GraduatedIndexListener extends GraduatedChangedListener {
    }

    /** The name the camera screen implements the listener by. */
    public interface IGraduatedListener extends GraduatedChangedListener {
    }
}
