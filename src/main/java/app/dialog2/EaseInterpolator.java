/*
 * Maps t to ((2t−1)³+1)/2: 0→0, 0.5→0.5, 1→1, slowest at the midpoint.
 */
package app.dialog2;

import android.view.animation.Interpolator;

public class EaseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t = 2 * t - 1;
        return (t * t * t + 1) * 0.5f;
    }
}
