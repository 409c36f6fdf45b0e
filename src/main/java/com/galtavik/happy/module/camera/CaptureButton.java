package com.galtavik.happy.module.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The round shutter button of the capture screen. Holding it records video only when long press
 * is supported; the screen passes its listener in.
 */
public class CaptureButton extends View {

    /** Receives the button's capture events: a tap takes a picture, a hold records until it ends. */
    public interface CaptureListener {
        void takePictures();

        void recordStart();

        void recordEnd();
    }

    public boolean supportLongPress = true;
    public CaptureListener captureListener;
    /** Set from the hold's long-press timeout until the finger lifts. */
    public boolean recording;

    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            recording = true;
            if (captureListener != null) {
                captureListener.recordStart();
            }
        }
    };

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (supportLongPress) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (captureListener != null) {
                    if (recording) {
                        captureListener.recordEnd();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        captureListener.takePictures();
                    }
                }
                recording = false;
                return true;
            default:
                return true;
        }
    }
}
