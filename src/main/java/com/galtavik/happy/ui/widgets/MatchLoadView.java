/*
 * Draws a searching animation: white rings spread out from a point 70 dip above the view's centre
 * while a logo bitmap pulses on top of them. startMatchLoading runs two endless animators
 * together. The ring animator advances the rings by one step on every frame through updateCircle,
 * and the logo animator sets the logo's scale matrix; each then requests a redraw. onSizeChanged
 * fixes the centre and ring spacing and resets the rings, and a detach cancels the set, which a
 * later attach restarts.
 */
package com.galtavik.happy.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.List;

public class MatchLoadView extends View {

    private AnimatorSet animatorSet;

    private Paint circlePaint;
    private Bitmap logoBitmap;
    private Matrix logoMatrix;

    private int width;
    private int height;
    private int centerWidth;
    private int centerHeight;
    private int logoCenterX;
    private int logoCenterY;
    private List<Circle> circles;
    /**
     * Radius the newest ring must reach before another ring is added; onSizeChanged sets it to a
     * quarter of the width.
     */
    private int circleSpace = 0;

    public MatchLoadView(Context context) {
        super(context);
        init();
    }

    public MatchLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * One ring: alpha starts at 255 and radius at 0, and updateCircle lowers the one and grows the
     * other.
     */
    public class Circle {
        public float radius = 0f;
        public int alpha = 0XFF;

        public Circle(float radius) {
            this.radius = radius;
        }

    }

    private void drawCircle(Canvas canvas) {
        canvas.save();
        for (Circle circle : circles) {
            int alpha = circle.alpha;
            if (alpha >= 0) {
                circlePaint.setAlpha(alpha);
                canvas.drawCircle(centerWidth, centerHeight, circle.radius, circlePaint);
            }
        }
        canvas.restore();
    }

    private void drawLogo(Canvas canvas) {
        canvas.save();
        // logoCenterX and logoCenterY hold the bitmap's top-left corner, so translating there
        // centres the logo on the rings, while the matrix scales around the bitmap's own centre.
        canvas.translate(logoCenterX, logoCenterY);
        canvas.drawBitmap(logoBitmap, logoMatrix, null);
        canvas.restore();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.match_load_logo);
        logoMatrix = new Matrix();
    }

    /**
     * Called on each frame of the ring animator, regardless of its value. Each step lowers alpha
     * by one, since (int)(255 - 0.7) is 254, and adds 5 px to the radius. A ring therefore fades
     * out after 255 steps at a radius of 1275 px, and the next step restarts it at radius 0 with
     * full alpha.
     */
    private void updateCircle() {
        // Does nothing until onSizeChanged has created the list.
        if (circles == null) {
            return;
        }
        // Rings are appended, so after the loop maxRadius holds the radius of the last ring still
        // fading, the newest one. With width 1080, circleSpace is 270 and a new ring starts after
        // 54 steps. The size check caps the list at four rings.
        float maxRadius = 0f;
        for (int i = 0; i < circles.size(); i++) {
            Circle circle = circles.get(i);
            int alpha = circle.alpha;
            if (alpha <= 0) {
                circle.alpha = 0xFF;
                circle.radius = 0;
            } else {
                circle.alpha = (int) (alpha - 0.7);
                circle.radius = maxRadius = (circle.radius + 5f);
            }
        }
        if (maxRadius >= circleSpace && circles.size() <= 3) {
            circles.add(new Circle(0));
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawLogo(canvas);
    }

    public void startMatchLoading() {
        // A running set is left alone, so repeated calls do not stack animations; otherwise a new
        // set replaces the old one.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                return;
            }
        }
        animatorSet = new AnimatorSet();
        ValueAnimator circleAnimator = ValueAnimator.ofFloat(0, 1f);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateCircle();
            }
        });
        circleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        circleAnimator.setRepeatMode(ValueAnimator.RESTART);
        circleAnimator.setDuration(6000);
        // Six values split the animated fraction into five equal steps: the scale stays 1 up to
        // 0.2, peaks at 1.2 at 0.4, is back to 1 by 0.6 and holds there.
        ValueAnimator logoAnimator = ValueAnimator.ofFloat(1, 1, 1.2f, 1, 1, 1);
        logoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                logoMatrix.setScale(value, value, logoBitmap.getWidth() / 2, logoBitmap.getHeight() / 2);
                postInvalidate();
            }
        });
        logoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        logoAnimator.setRepeatMode(ValueAnimator.RESTART);
        logoAnimator.setDuration(1500);
        animatorSet.playTogether(circleAnimator, logoAnimator);
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A set cancelled on detach is started again when the view comes back.
        if (animatorSet != null) {
            startMatchLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops both endless animators, which would otherwise keep invalidating the
        // view after it leaves the window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        centerWidth = width / 2;
        centerHeight = height / 2 - AppUtils.dipToPx(70);
        circleSpace = width / 4;

        logoCenterX = centerWidth - logoBitmap.getWidth() / 2;
        logoCenterY = centerHeight - logoBitmap.getHeight() / 2;

        // A new list resets the ripple to a single ring at radius 0 whenever the size changes.
        circles = new ArrayList<>();
        circles.add(new Circle(0));
    }

}
