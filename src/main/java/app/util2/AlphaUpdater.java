package app.util2;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sets the animated value as the alpha of every view.
 */
public final class AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View[] views;

    public AlphaUpdater(View... views) {
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        for (View view : this.views) {
            view.setAlpha(alpha);
        }
    }
}
