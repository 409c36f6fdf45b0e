/*
 * Provides a floating image button that can be dragged: a touch moves it inside the vertical
 * screen bounds, a short tap counts as a click, and on release it snaps to the nearer left or
 * right edge. Each setX and setY reports the new position to an optional PositionListener.
 * startBreathingLight fades the entry_light_mark overlay in and out over the image. A looping
 * animator with a ChatEntryInvalidator update listener is paused and resumed along with the fade.
 * onDetachedFromWindow cancels both animators and drops the overlay.
 */
package com.galtavik.happy.module.activities.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.chat.animation.ChatEntryInvalidator;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

public class ChatEntryView extends AppCompatImageView {

    /**
     * Null by default; setX and setY call it only when it has been set.
     */
    private PositionListener listener = null;
    /**
     * Overlay drawn over the image at maskAlpha. Its bounds follow the view size, and it is set to
     * null on detach, after which drawMask draws nothing.
     */
    private Drawable maskDrawable;
    private ValueAnimator invalidateAnimator;
    private ValueAnimator valueAnimatorAlpha;

    /**
     * Ranges from 0 to 255; at 0 or below the overlay is skipped entirely.
     */
    private int maskAlpha = 0;
    private Rect broomRect;
    /**
     * Subtracted from the lowest allowed top position while dragging.
     */
    private int bottomMargin = 0;
    /**
     * Smallest top position allowed while dragging.
     */
    public int statusBarHeight = UIHelper.getStatusBarHeight(MiApp.instance);

    /**
     * Touch-down state: the raw screen position and time are used for click detection, and the
     * inner offset keeps the grab point under the finger while moving.
     */
    public float mRawY;
    public float mRawX;
    public long mClickTime;
    public float mInnerY;
    public float mInnerX;

    public ChatEntryView(Context context) {
        this(context, null);
    }

    public ChatEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Repeats from 0 to 600 every 10 s without end, but it is only started by
        // startBreathingLight.
        invalidateAnimator = ValueAnimator.ofInt(0, 10 * 60);
        invalidateAnimator.addUpdateListener(new ChatEntryInvalidator(this));
        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(10000);
        initMask();
    }
    private void drawMask(Canvas canvas) {
        if (maskAlpha <= 0) {
            return;
        }

        canvas.save();

        if (maskDrawable != null) {
            maskDrawable.setAlpha(maskAlpha);
            maskDrawable.draw(canvas);
        }

        canvas.restore();
    }

    private void initMask() {
        maskDrawable = getResources().getDrawable(R.drawable.entry_light_mark, getContext().getTheme());
        // Allocated here because onSizeChanged writes into it.
        broomRect = new Rect();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        maskDrawable = null;
        if (invalidateAnimator != null) {
            invalidateAnimator.cancel();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.removeAllUpdateListeners();
        }
        if (valueAnimatorAlpha != null) {
            valueAnimatorAlpha.cancel();
            valueAnimatorAlpha.removeAllListeners();
            valueAnimatorAlpha.removeAllUpdateListeners();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The overlay covers the whole view.
        broomRect.left = 0;
        broomRect.top = 0;
        broomRect.right = w;
        broomRect.bottom = h;

        if (maskDrawable != null) {
            maskDrawable.setBounds(broomRect);
        }
    }

    public void setBottoMovemMargin(int margin) {
        bottomMargin = margin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view receives the whole gesture, which means the
        // click has to be raised by hand through performClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInnerX = event.getX();
                mInnerY = event.getY();
                mClickTime = System.currentTimeMillis();
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: grabbed 20 px from the left edge at raw X 300 gives left 280. Top is
                // clamped to the range from statusBarHeight to maxTop; a 2000 px screen, a 150 px
                // view and a 100 px margin give maxTop 1750. The context must be an Activity or
                // the cast fails.
                int left = (int) (event.getRawX() - mInnerX);
                int top = (int) (event.getRawY() - mInnerY);
                int maxTop = UIHelper.getScreenHeightWithStatusBar((Activity) getContext()) - getHeight() - bottomMargin;
                if (top < statusBarHeight) {
                    top = statusBarHeight;
                } else if (top > maxTop) {
                    top = maxTop;
                }
                setX(left);
                setY(top);
                break;

            case MotionEvent.ACTION_UP:
                // A click needs under 500 ms and under 50 px of travel on each axis; the edge snap
                // below runs whether or not it was a click.
                long elapsedTime = System.currentTimeMillis() - mClickTime;

                // A short touch with little movement counts as a click.
                if (elapsedTime < 500 &&
                        Math.abs(event.getRawX() - mRawX) < 50 &&
                        Math.abs(event.getRawY() - mRawY) < 50) {
                    performClick();
                }

                setX(getAutoX(getX()));
                break;
        }
        return true;
    }

    // Snaps to the nearer horizontal screen edge.
    private float getAutoX(float x) {
        // Integer division. Example: screen 1080 and width 120 give a threshold of 480, so x 400
        // snaps to 0 and x 500 snaps to 960.
        if (x < UIHelper.getScreenWidth(getContext()) / 2 - getWidth() / 2) {
            return 0;
        } else {
            return UIHelper.getScreenWidth(getContext()) - getWidth();
        }
    }

    /**
     * Reports the position after the set, so a drag step, which calls both setX and setY, notifies
     * the listener twice.
     */
    @Override
    public void setX(float x) {
        super.setX(x);
        if (listener != null) {
            listener.onPositionChanged(getX(), getY());
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if (listener != null) {
            listener.onPositionChanged(getX(), getY());
        }
    }

    /**
     * Alpha goes 0 to 255 to 0 over 2 s, and with 4 repeats each cycle lasts 10 s. When a cycle
     * ends, the looping animator pauses and the fade restarts; onAnimationStart resumes the
     * looping animator.
     */
    public void startBreathingLight() {
        valueAnimatorAlpha = ValueAnimator.ofInt(0, 0xff, 0);
        valueAnimatorAlpha.addUpdateListener(animation -> {
            maskAlpha = (int) animation.getAnimatedValue();
        });
        valueAnimatorAlpha.setDuration(2000);
        valueAnimatorAlpha.setRepeatMode(ValueAnimator.RESTART);
        valueAnimatorAlpha.setRepeatCount(4);
        valueAnimatorAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Removes the restart logic in onAnimationEnd from this animator when it is
                // cancelled.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                invalidateAnimator.pause();
                // The start delay persists, so every later cycle also waits 5 s.
                valueAnimatorAlpha.setStartDelay(5000);
                valueAnimatorAlpha.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                invalidateAnimator.resume();
            }
        });
        valueAnimatorAlpha.start();
        invalidateAnimator.start();
    }

    public void setTranslationListener(PositionListener listener) {
        this.listener = listener;
    }

    public interface PositionListener {
        void onPositionChanged(float x, float y);
    }
}
