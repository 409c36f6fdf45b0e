package com.galtavik.happy.module.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round shutter button of the capture screen. Holding it records video only when long press
 * is supported; the screen passes its listener in.
 */
public class CaptureButton extends View {

    /** Receives the button's capture events. */
    public interface CaptureListener {
    }

    public boolean supportLongPress = true;
    public CaptureListener captureListener;

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportLongPress(boolean supportLongPress) {
        this.supportLongPress = supportLongPress;
        setLongClickable(supportLongPress);
    }

    public void setCaptureButtonListener(CaptureListener listener) {
        this.captureListener = listener;
    }
}
