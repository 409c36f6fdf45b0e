/*
 * Tints a drawable on each animation frame by blending two bubble colors taken from the fragment.
 * The animated value must be a Float fraction: 0 gives sentBubbleColor, 1 gives
 * receivedBubbleColor, and 0.5 gives a per-channel midpoint through ArgbEvaluator.
 */
package app.chat.unlock;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class TintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChatRoomMessageFragment fragment;
    public final Drawable tintDrawable;
    public final ArgbEvaluator colorEvaluator;

    public TintAnimatorListener(ChatRoomMessageFragment fragment, Drawable tintDrawable, ArgbEvaluator colorEvaluator) {
        this.fragment = fragment;
        this.tintDrawable = tintDrawable;
        this.colorEvaluator = colorEvaluator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        tintDrawable.setTint(((Integer)colorEvaluator.evaluate(((Float)animator.getAnimatedValue()).floatValue(), 
                fragment.sentBubbleColor, fragment.receivedBubbleColor)).intValue());
    }
}
