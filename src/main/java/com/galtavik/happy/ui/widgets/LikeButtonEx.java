/*
 * A LikeButton that, once liked and given an OnTapListener, handles touches itself and reports
 * taps to that listener. In every other case LikeButton handles the touches.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtavik.happy.ui.widgets.like.LikeButton;

public class LikeButtonEx extends LikeButton {

    private OnTapListener mOnTapListener;

    public LikeButtonEx(Context context) {
        super(context);
    }

    public LikeButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeButtonEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Down presses the button, and a move sets the pressed state by whether the finger is inside
     * the bounds. Up while pressed calls onTap, then clears the pressed state. Returning true
     * keeps the whole gesture in this method.
     */
    private boolean handleTouchEvent( MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                if (isPressed()) {
                    mOnTapListener.onTap(this);
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                boolean isInside = (x > 0 && x < getWidth() && y > 0 && y < getHeight());
                if (isPressed() != isInside) {
                    setPressed(isInside);
                }
                break;
        }
        event.getAction();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //自定义onTouchEvent事件
        boolean isLiked = isLiked();
        // Both conditions are checked on each event, so a change in liked state partway through a
        // gesture switches the handler.
        if (isLiked && mOnTapListener != null) {
            return handleTouchEvent(event);
        }
        return super.onTouchEvent(event);

    }

    @Override
    public void setOnClickListener( View.OnClickListener l) {
        // Only listeners that are LikeButton instances are passed on; any other listener is
        // ignored.
        if (l instanceof LikeButton) {
            super.setOnClickListener(l);
        }
    }

    public void setOnTapListener(OnTapListener listener) {
        mOnTapListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public interface OnTapListener{

        public void onTap( LikeButtonEx view);
    }
}
