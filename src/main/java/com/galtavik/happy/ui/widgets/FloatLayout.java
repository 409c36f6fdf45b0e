/*
 * Spawns heart images that float up from the bottom centre of this layout in a randomised,
 * self-repeating loop run by main-thread Handler messages. An ANIMATE_CONTROL message runs
 * controlGiftCount, which queues a burst of GIFT_ANIMATE messages at random delays and then
 * reschedules itself. Each GIFT_ANIMATE message adds one ImageView and plays an AnimatorSet that
 * moves it along a curve through four random points, then removes it. startFloat and stopFloat
 * start the queue or empty it; window visibility changes and setEnableFloat call them.
 */
package com.galtavik.happy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dialog2.BezierEvaluator;

import com.live.veegopro.chat.R;

import java.util.Random;

/**
 * <p>
 * FloatLayout:点赞心动画布局控件
 * Usage:启动点赞心动画 {@link #startFloat()}
 * 停止点赞心动画{@link #stopFloat()}
 */
public class FloatLayout extends RelativeLayout implements Handler.Callback {

    /**
     * Period of the large-burst branch in controlGiftCount: only when count is a multiple of this
     * (0, 100000, ...) are 8 to 11 hearts released.
     */
    private static final int LOOP_COUNT = 100000;
    private static final int GIFT_ANIMATE = 0;
    private static final int ANIMATE_CONTROL = 1;

    private RelativeLayout.LayoutParams params;

    private Handler mHandler;

    private Drawable[] icons = new Drawable[9];
    private Interpolator[] interpolators = new Interpolator[4];
    private boolean enableFloat = true;
    /**
     * Number of controlGiftCount calls made so far. stopFloat does not reset it, so after a
     * restart the next call usually takes the small-burst branch.
     */
    private int count = 0;
    /**
     * These hold the icon size after initView, then the layout's size once onSizeChanged runs.
     * getPointFs reads them for every heart.
     */
    private int width, height;

    public FloatLayout(Context context) {
        super(context);
        initView();
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each call queues one burst and schedules the next call. Example: on count 0,
     * (int)(random*4+8) gives 8 to 11 hearts and the next control message comes 1200 to 1699 ms
     * later. On other counts it gives 4 to 7 hearts and 500 to 1499 ms.
     */
    private void controlGiftCount() {
        if (count % LOOP_COUNT == 0) {
            releaseGiftView((int) ((Math.random() * (12 - 8)) + 8));
            mHandler.sendMessageDelayed(mHandler.obtainMessage(ANIMATE_CONTROL), (long) (Math.random() * (1700 - 1200) + 1200));
        } else {
            releaseGiftView((int) ((Math.random() * (8 - 4)) + 4));
            mHandler.sendMessageDelayed(mHandler.obtainMessage(ANIMATE_CONTROL), (long) (Math.random() * (1500 - 500) + 500));
        }
        count++;
    }

    //设置表情隐藏，显示，飘动的动画
    private AnimatorSet getAnimatorSet(ImageView img) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "alpha", 0.3f, 1);
        alpha.setDuration(500);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "scaleX", 0.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleY", 0.2f, 1);
        scaleX.setDuration(200);
        scaleY.setDuration(200);
        // The curve animator runs 2100 ms, so it outlasts the 500 ms fade-in and the 200 ms
        // scale-up and decides when the set ends.
        ValueAnimator bezierAnimator = getBzierAnimator(img);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY, bezierAnimator);
        return animatorSet;
    }

    //动画曲线
    private ValueAnimator getBzierAnimator(final ImageView img) {
        PointF[] pointFS = getPointFs(img);
        // The evaluator gets points 1 and 2, and values run from point 0 to point 3, so each heart
        // starts at the bottom centre.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new BezierEvaluator(pointFS[1], pointFS[2]),
                pointFS[0], pointFS[3]);
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PointF pointf = (PointF) animation.getAnimatedValue();
                        img.setX(pointf.x);
                        img.setY(pointf.y);
                        // Each frame also sets alpha to one minus the animated fraction, so the
                        // heart fades as it rises.
                        img.setAlpha(1 - animation.getAnimatedFraction());
                    }
                });
        valueAnimator.setTarget(img);
        valueAnimator.setDuration(2100);
        valueAnimator.setInterpolator(interpolators[new Random().nextInt(4)]);
        return valueAnimator;
    }

    /**
     * Returns the start point, two middle points and the end point in pixels. Example with a
     * 1000x1200 view and a 100-pixel icon: start is (450, 1100), point 1 has y from 500 to 999,
     * point 2 has y from 1 to 400, and the x of points 1 to 3 lies from 0 to 899.
     */
    private PointF[] getPointFs(final ImageView img) {
        PointF[] pointS = new PointF[4];
        pointS[0] = new PointF();
        pointS[0].x = (width - params.width) / 2;
        pointS[0].y = height - params.height;
        pointS[1] = new PointF();
        pointS[1].x = (new Random().nextInt(validNextInt(width - params.width)));
        pointS[1].y = (new Random().nextInt(validNextInt(height / 2 - params.height))) + height / 3 + params.height;
        pointS[2] = new PointF();
        pointS[2].x = (new Random().nextInt(validNextInt(width - params.width)));
        // The +1 keeps y at least 1, so nextInt((int) y) below always receives a positive bound.
        pointS[2].y = (new Random().nextInt(validNextInt(height / 3)) + 1);
        pointS[3] = new PointF();
        pointS[3].x = (new Random().nextInt(validNextInt(width - params.width)));
        // End y is point 2's y minus a smaller random value, so it lies between 1 and point 2's y,
        // near the top.
        pointS[3].y = pointS[2].y - (new Random().nextInt((int) pointS[2].y));
        return pointS;
    }

    private void initView() {
        // Bound to the main looper with this class as callback, so handleMessage and every heart
        // view change run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        icons[0] = getResources().getDrawable(R.drawable.heart_1);
        icons[1] = getResources().getDrawable(R.drawable.heart_2);
        icons[2] = getResources().getDrawable(R.drawable.heart_3);
        icons[3] = getResources().getDrawable(R.drawable.heart_4);
        icons[4] = getResources().getDrawable(R.drawable.heart_5);
        icons[5] = getResources().getDrawable(R.drawable.heart_6);
        icons[6] = getResources().getDrawable(R.drawable.heart_7);
        icons[7] = getResources().getDrawable(R.drawable.heart_8);
        icons[8] = getResources().getDrawable(R.drawable.heart_9);
        interpolators[0]= new DecelerateInterpolator();
        interpolators[2]= new AccelerateDecelerateInterpolator();
        interpolators[1]= new AccelerateInterpolator();
        interpolators[3]= new LinearInterpolator();
        int width = icons[0].getIntrinsicWidth();
        int height = icons[0].getIntrinsicWidth();
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        this.width = width;
        this.height = height;
    }

    /**
     * Schedules count GIFT_ANIMATE messages, each independently 400 to 1399 ms from now, so the
     * hearts in a burst appear staggered.
     */
    private void releaseGiftView(int count) {
        for (int i = 0; i < count; i++) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(GIFT_ANIMATE)
                    , (long) (Math.random() * (1400 - 400) + 400));
        }
    }

    /**
     * Turns any bound into a positive value for Random.nextInt, which throws on zero or less: -30
     * becomes 30 and 0 becomes 1.
     */
    private int validNextInt(int bound) {
        return Math.max(1, Math.abs(bound));
    }

    //添加图片，并进行动画
    public void addGiftAnimateView() {
        final ImageView img = new ImageView(getContext());
        img.setLayoutParams(params);
        img.setImageDrawable(icons[new Random().nextInt(9)]);
        addView(img);
        AnimatorSet set = getAnimatorSet(img);
        set.start();
        // Removing the view when its set ends keeps finished hearts from piling up in the layout.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(img);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == GIFT_ANIMATE) {
            addGiftAnimateView();
        } else if (msg.what == ANIMATE_CONTROL) {
            controlGiftCount();
        }
        return true;
    }

    public boolean isEnableFloat() {
        return enableFloat;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startFloat();
        } else {
            stopFloat();
        }
    }

    public void setEnableFloat(boolean enableFloat) {
        this.enableFloat = enableFloat;
        if (enableFloat) {
            startFloat();
        } else {
            stopFloat();
        }
    }

    //开始爱心飘动动画
    public void startFloat() {
        if (mHandler != null) {
            // Starts a loop only when no message is queued and floating is enabled, so repeated
            // calls do not start a second loop.
            if (!mHandler.hasMessages(GIFT_ANIMATE) &&
                    !mHandler.hasMessages(ANIMATE_CONTROL) && enableFloat) {
                controlGiftCount();
            }
        }
    }

    //停止爱心飘动动画
    public void stopFloat() {
        // Only queued messages are dropped. Hearts already added keep animating until their sets
        // end and remove them.
        mHandler.removeMessages(GIFT_ANIMATE);
        mHandler.removeMessages(ANIMATE_CONTROL);
        mHandler.removeMessages(GIFT_ANIMATE);
    }
}
