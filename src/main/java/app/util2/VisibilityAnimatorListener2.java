package app.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * For a fade of several views: a fade-in shows them when it starts, a fade-out hides them when it
 * ends.
 */
public final class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
    public final boolean hide;
    public final View[] views;

    public VisibilityAnimatorListener2(boolean hide, View... views) {
        this.hide = hide;
        this.views = views;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (!this.hide) {
            for (View view : this.views) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.hide) {
            for (View view : this.views) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
