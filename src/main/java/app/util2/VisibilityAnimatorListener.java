/*
 * Animator listener that makes a view VISIBLE at start when asked and applies a fixed visibility
 * when the animation ends.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * This listener class shows and hides a view and ensures final visibility state.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final boolean showOnStart;
    public final View view;
    public final int endVisibility;

    public VisibilityAnimatorListener(boolean showOnStart, View view, int endVisibility) {
        this.showOnStart = showOnStart;
        this.view = view;
        this.endVisibility = endVisibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Applied both when showing and when hiding. fadeVisibility passes GONE when hiding, so
        // the view leaves layout only after its fade has finished.
        view.setVisibility(endVisibility);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (showOnStart) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
