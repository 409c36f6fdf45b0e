package com.galtavik.happy.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shimmer over the splash logo: while the animation runs, the children are drawn at the base
 * alpha and a bright band sweeps across them, left to right; stopped, they draw as they are.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final long DURATION_MS = 1000;

    private final Paint maskPaint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float baseAlpha = 0.3f;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** Alpha of the children outside the band, 0 to 1. */
    public void setBaseAlpha(float alpha) {
        baseAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    public void startShimmerAnimation() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopShimmerAnimation() {
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!animator.isStarted() || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (255 * baseAlpha));
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);

        // The band is a third of the width wide and travels from off the left edge to off the right.
        float band = getWidth() / 3f;
        float centre = -band + progress * (getWidth() + 2 * band);
        save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        maskPaint.setShader(new LinearGradient(centre - band / 2, 0, centre + band / 2, 0,
                new int[]{0x00FFFFFF, 0xFFFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }
}
