/*
 * Recolors a drawable on each animator frame by blending between the fragment's sent and received
 * bubble colors.
 */
package app.chat.manager.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

/**
 * AnimatorUpdateListener that animates a drawable's tint between the fragment's two tint colors
 */
public final class TintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseChatFragment fragment;
    public final Drawable drawable;
    public final ArgbEvaluator evaluator;

    public TintAnimatorListener(BaseChatFragment fragment, Drawable drawable, ArgbEvaluator evaluator) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.evaluator = evaluator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The colors are read on every frame, so a change to either field during the animation
        // takes effect on the next frame.
        MiAbsMessageFragment chatFragment = fragment;
        // The animator must produce Float values. A fraction of 0 gives sentBubbleColor, 1 gives
        // receivedBubbleColor, and values in between mix each ARGB channel of the two.
        drawable.setTint((Integer) evaluator.evaluate((Float) animation.getAnimatedValue(),
                chatFragment.sentBubbleColor, chatFragment.receivedBubbleColor));
    }
}
