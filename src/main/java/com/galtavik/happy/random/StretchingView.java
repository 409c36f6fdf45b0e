/*
 * Draws a faint background rectangle over the whole view and, on top of it, a centred band painted
 * with a linear gradient. The band repeatedly grows from one dip to the full width while fading
 * in, then starts again. The animation captures the view width when it is built, so onSizeChanged
 * cancels any old set, stores the new size, resets the band and builds and starts a fresh set.
 * Window visibility changes restart or cancel that set. onDraw only reads gradientRect and
 * gradientPaint, which the animators change on every frame.
 */
package com.galtavik.happy.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.util2.AppUtils;

public class StretchingView extends View {

    /**
     * Fills the whole view behind the band; its colour is set once in init and is not animated.
     */
    private Paint backPaint;
    /**
     * Paints the moving band; the animators and the cancel listener rewrite its alpha and shader,
     * and onDraw reads it on every frame.
     */
    private Paint gradientPaint;

    private LinearGradient linearGradient;
    /**
     * Band bounds shared by updateGradient and onDraw; allocated once in init and changed in
     * place.
     */
    private RectF gradientRect;
    private AnimatorSet gradientAnimatorSet;
    /**
     * One dip in pixels, the band's starting and resting width; set in onSizeChanged.
     */
    private int minGradientWidth;
    /**
     * Cached view size; zero until the first onSizeChanged, so before layout the band has no area.
     */
    private int width;
    private int height;

    public StretchingView(Context context) {
        super(context);
        init();
    }

    public StretchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StretchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The end width is read once here, so the set must be rebuilt whenever the width changes,
     * which onSizeChanged does. Both children repeat without end, so the set never finishes on its
     * own and only cancel stops it.
     */
    private void createGradientAnimation(){
        gradientAnimatorSet = new AnimatorSet();
        ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                // Paint alpha scales the shader's own colours, so in each cycle the band fades in
                // from invisible to the gradient's full opacity.
                gradientPaint.setAlpha(alpha);
            }
        });
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.setRepeatMode(ValueAnimator.RESTART);

        ValueAnimator widthAnim = ValueAnimator.ofFloat(minGradientWidth, width);
        widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Rebuilding the rect and the shader on each frame keeps the gradient stretched
                // across the current band instead of a fixed span.
                updateGradient(fraction);
                postInvalidate();
            }
        });
        widthAnim.setRepeatCount(ValueAnimator.INFINITE);
        widthAnim.setRepeatMode(ValueAnimator.RESTART);

        gradientAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancel returns the band to its idle state, invisible and one dip wide, and
                // redraws so that no partly grown band stays on screen.
                gradientPaint.setAlpha(0);
                updateGradient(minGradientWidth);
                postInvalidate();
            }
        });

        gradientAnimatorSet.setInterpolator(new AccelerateInterpolator());
        // Duration and interpolator set on the set apply to both children, so width and alpha
        // share one 700 ms accelerating cycle; the 200 ms delay applies when start() is called,
        // not between repeats.
        gradientAnimatorSet.setDuration(700);
        gradientAnimatorSet.setStartDelay(200);
        gradientAnimatorSet.playTogether(widthAnim, alphaAnim);
        gradientAnimatorSet.start();
    }

    private void init(){
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.parseColor("#1AFFFFFF"));
        backPaint.setStyle(Paint.Style.FILL);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setColor(Color.WHITE);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAlpha(0);

        gradientRect = new RectF();
    }

    /**
     * Centres the band horizontally over the full height; for example, width 300 and gradientWidth
     * 100 give left 100 and right 200. The shader runs from the band's top-left corner to its
     * bottom-right corner, so the stops at 0.1 and 0.9 place the soft edges relative to the band,
     * not to the view.
     */
    private void updateGradient(float gradientWidth){
        gradientRect.left = (width - gradientWidth) / 2;
        gradientRect.top = 0;
        gradientRect.right = (width + gradientWidth) / 2;
        gradientRect.bottom = height;
        linearGradient = new LinearGradient(gradientRect.left, 0, gradientRect.right, height,
                new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#BFFFFFFF"),
                        Color.parseColor("#BFFFFFFF"), Color.parseColor("#00FFFFFF")},
                new float[]{0, 0.1f, 0.9f, 1f}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRect(0, 0, width, height, backPaint);
        canvas.restore();
        canvas.save();
        // Drawn after the background so the band sits on top of it.
        canvas.drawRect(gradientRect, gradientPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cancelling first stops the old set, which was built with the previous width, before a
        // new one is created; its cancel listener also resets the alpha.
        if (gradientAnimatorSet != null) {
            gradientAnimatorSet.cancel();
        }
        // These must be set before updateGradient and createGradientAnimation, which read them.
        width = getWidth();
        height = getHeight();
        minGradientWidth = AppUtils.dipToPx(getContext(), 1);
        updateGradient(minGradientWidth);
        createGradientAnimation();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE and GONE are handled, so INVISIBLE leaves the animation as it is. A set
        // cancelled earlier starts again from the beginning, including its start delay.
        if (visibility == View.VISIBLE) {
            if (gradientAnimatorSet != null && !gradientAnimatorSet.isRunning()) {
                gradientAnimatorSet.start();
            }
        } else if(visibility == View.GONE){
            if(gradientAnimatorSet != null) {
                gradientAnimatorSet.cancel();
            }
        }
    }
}
