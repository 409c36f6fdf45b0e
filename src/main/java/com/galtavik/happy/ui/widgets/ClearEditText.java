package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box with a clear icon at its end: the icon shows while there is text (the screens call
 * setDrawable after each edit) and a tap on it empties the box. The icon is the layout's
 * drawableEnd, else the platform's clear icon.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end
                : context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setDrawable();
    }

    /** Shows the clear icon only while the box holds text. */
    public void setDrawable() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1],
                length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int iconStart = getWidth() - getTotalPaddingEnd();
            boolean onIcon = rtl ? x < getTotalPaddingEnd() : x > iconStart;
            if (onIcon) {
                setText("");
                setDrawable();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
