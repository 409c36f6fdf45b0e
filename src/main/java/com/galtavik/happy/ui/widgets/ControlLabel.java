package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The word under or beside a control whose art is a plain placeholder shape. android:labelFor names
 * the control (the nearest view with that id around the label); the word shows while the control
 * shows, so it comes and goes as the code shows and hides the control.
 */
public class ControlLabel extends AppCompatTextView implements ViewTreeObserver.OnPreDrawListener {

    public ControlLabel(Context context) {
        super(context);
    }

    public ControlLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    /** Takes the control's visibility before a frame is drawn; a change skips that frame for a new layout. */
    @Override
    public boolean onPreDraw() {
        View control = findControl();
        if (control != null && control.getVisibility() != getVisibility()) {
            setVisibility(control.getVisibility());
            return false;
        }
        return true;
    }

    private View findControl() {
        if (getLabelFor() == View.NO_ID) {
            return null;
        }
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            View control = ((View) parent).findViewById(getLabelFor());
            if (control != null) {
                return control;
            }
        }
        return null;
    }
}
