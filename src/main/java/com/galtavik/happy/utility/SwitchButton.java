/*
 * Draws a pill-shaped track coloured by the checked state, with a white thumb circle at one end.
 * Taps while enabled toggle through setChecked, the one place that changes state, redraws and
 * notifies the listener. In an RTL layout the thumb's two ends are swapped.
 */
package com.galtavik.happy.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drawn on/off switch: a rounded track with a round thumb at the start (off) or end (on).
 * A tap toggles it; the listener hears every change of state.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    public int checkedColor = 0xFF51D367;
    public int uncheckedColor = 0xFFDDDDDD;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again neither redraws nor fires the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (isEnabled()) {
            toggle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp unless the parent fixes the size; at density 2 that is 96 by 56
        // pixels.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? checkedColor : uncheckedColor);
        rect.set(0, 0, w, h);
        // A corner radius of half the height gives the track fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // When checked, the thumb sits at the right in LTR and at the left in RTL.
        boolean end = checked != (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        // The thumb radius is 3/7 of the height, leaving a margin of h/14. A 56-pixel track gets
        // radius 24, with 4 pixels free above and below.
        float radius = h / 2 - h / 14;
        canvas.drawCircle(end ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
