/*
 * Copies each animation frame's value to the view's rotation in degrees; the animator must produce
 * Float values, or the cast throws on update.
 */
package app.util2;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns a view to the animated angle.
 */
public final class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public RotationUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setRotation((Float) animation.getAnimatedValue());
    }
}
