/*
 * Frame listener for GradientBackground's animator. On each frame it maps the animated value onto
 * one of four page-to-page blends. It then writes the blended top and bottom colours back into the
 * drawable.
 */
package app.match.overlay;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import java.util.Objects;

/**
 * Holds the five pages' colour pairs, each a two-element array of top colour then bottom colour.
 */
public final class GradientColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradientBackground drawable;
    public final ArgbEvaluator evaluator;
    public final int[] page1Colors;
    public final int[] page2Colors;
    public final int[] page3Colors;
    public final int[] page4Colors;
    public final int[] page5Colors;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GradientBackground gradientBackground = this.drawable;
        ArgbEvaluator argbEvaluator = this.evaluator;
        int[] iArr = this.page4Colors;
        int[] iArr2 = this.page5Colors;
        int[] iArr3 = this.page3Colors;
        int[] iArr4 = this.page2Colors;
        int[] iArr5 = this.page1Colors;
        Objects.requireNonNull(gradientBackground);
        // The animator is created with ofFloat, so the animated value is a Float.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // A new two-element array is built on every frame, top colour first and bottom colour
        // second.
        int[] iArr6 = new int[2];
        // The animated value runs from 0 to 4; each whole step blends one page's colours into the next page's.
        if (floatValue > 3.0f) {
            float f = floatValue - 3.0f;
            iArr6[0] = ((Integer) argbEvaluator.evaluate(f, Integer.valueOf(iArr[0]), Integer.valueOf(iArr2[0]))).intValue();
            iArr6[1] = ((Integer) argbEvaluator.evaluate(f, Integer.valueOf(iArr[1]), Integer.valueOf(iArr2[1]))).intValue();
        } else if (floatValue > 2.0f) {
            float f2 = floatValue - 2.0f;
            iArr6[0] = ((Integer) argbEvaluator.evaluate(f2, Integer.valueOf(iArr3[0]), Integer.valueOf(iArr[0]))).intValue();
            iArr6[1] = ((Integer) argbEvaluator.evaluate(f2, Integer.valueOf(iArr3[1]), Integer.valueOf(iArr[1]))).intValue();
        } else if (floatValue > 1.0f) {
            float f3 = floatValue - 1.0f;
            iArr6[0] = ((Integer) argbEvaluator.evaluate(f3, Integer.valueOf(iArr4[0]), Integer.valueOf(iArr3[0]))).intValue();
            iArr6[1] = ((Integer) argbEvaluator.evaluate(f3, Integer.valueOf(iArr4[1]), Integer.valueOf(iArr3[1]))).intValue();
        } else {
            iArr6[0] = ((Integer) argbEvaluator.evaluate(floatValue, Integer.valueOf(iArr5[0]), Integer.valueOf(iArr4[0]))).intValue();
            iArr6[1] = ((Integer) argbEvaluator.evaluate(floatValue, Integer.valueOf(iArr5[1]), Integer.valueOf(iArr4[1]))).intValue();
        }
        // Setting the colours on the drawable makes it draw the new gradient.
        gradientBackground.setColors(iArr6);
    }

    /**
     * The parameter order, 4, 5, 3, 2, 1, must match the call in
     * GradientBackground.startAnimation.
     */
    public GradientColorListener(GradientBackground drawable, ArgbEvaluator evaluator, int[] page4Colors,
                                 int[] page5Colors, int[] page3Colors, int[] page2Colors, int[] page1Colors) {
        this.drawable = drawable;
        this.evaluator = evaluator;
        this.page4Colors = page4Colors;
        this.page5Colors = page5Colors;
        this.page3Colors = page3Colors;
        this.page2Colors = page2Colors;
        this.page1Colors = page1Colors;
    }
}
