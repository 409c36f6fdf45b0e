package com.galtavik.happy.ui.widgets.circulareveal.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Circular reveal for the children of a {@link ViewRevealable} layout: while an animator from
 * {@link #createAnimator} runs, the layout's drawChild clips that child to the growing (or
 * shrinking) circle through {@link #transform}; other children draw as they are.
 */
public class ViewRevealManager {

    private final Map<View, float[]> revealing = new HashMap<>();
    private final Path path = new Path();

    /**
     * Animates the clip circle of target around (centerX, centerY), in target's coordinates, from
     * startRadius to endRadius. The target's parent must be a ViewRevealable using this manager.
     */
    public Animator createAnimator(final View target, int centerX, int centerY, float startRadius,
                                   float endRadius) {
        // center x, center y, current radius
        final float[] circle = {centerX, centerY, startRadius};
        ValueAnimator animator = ValueAnimator.ofFloat(startRadius, endRadius);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circle[2] = (float) animation.getAnimatedValue();
                ((View) target.getParent()).invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                revealing.put(target, circle);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                revealing.remove(target);
                ((View) target.getParent()).invalidate();
            }
        });
        return animator;
    }

    /**
     * Clips canvas to child's reveal circle when child is being revealed; returns whether it did.
     */
    public boolean transform(Canvas canvas, View child) {
        float[] circle = revealing.get(child);
        if (circle == null) {
            return false;
        }
        path.reset();
        path.addCircle(child.getLeft() + circle[0], child.getTop() + circle[1], circle[2], Path.Direction.CW);
        canvas.clipPath(path);
        return true;
    }
}
