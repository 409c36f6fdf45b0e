/*
 * Hides a view once an animation finishes and does nothing on start or repeat.
 */
package app.chat.manager.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * AnimationListener that hides the given view when the animation ends
 */
public class HideOnAnimationEndListener implements Animation.AnimationListener {

    public final View view;

    public HideOnAnimationEndListener(BaseChatFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation a) {

    }

    @Override
    public void onAnimationEnd(Animation a) {
        // A listener built with a null view does nothing when the animation ends.
        if (view == null) {
            return;
        }

        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation a) {

    }
}
