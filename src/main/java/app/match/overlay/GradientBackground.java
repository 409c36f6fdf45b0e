/*
 * Drawable behind the match screen that shows a two-colour top-to-bottom gradient. It starts on
 * page 1's colours. startAnimation builds, once, an endlessly repeating animator whose
 * GradientColorListener blends through the five pages' colour pairs.
 */
package app.match.overlay;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.live.veegopro.chat.R;

public class GradientBackground extends GradientDrawable {
    public Context context;
    public ValueAnimator animator;

    /**
     * The context is kept because startAnimation reads colour resources from it later.
     */
    public GradientBackground(Context context) {
        this.context = context;
        int[] colors = {context.getResources().getColor(R.color.page_1_top),
                context.getResources().getColor(R.color.page_1_bo)};
        setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        setColors(colors);
    }

    public void startAnimation() {
        // Without a context no colours can be read, so the call does nothing.
        if (context == null) {
            return;
        }

        // The animator and its colour arrays are built only on the first call; later calls reuse
        // them.
        if (animator == null) {
            final int[] page1Colors = {context.getResources().getColor(R.color.page_1_top),
                    context.getResources().getColor(R.color.page_1_bo)};
            final int[] page2Colors = {context.getResources().getColor(R.color.page_2_top),
                    context.getResources().getColor(R.color.page_2_bo)};
            final int[] page3Colors = {context.getResources().getColor(R.color.page_3_top),
                    context.getResources().getColor(R.color.page_3_bo)};
            final int[] page4Colors = {context.getResources().getColor(R.color.page_4_top),
                    context.getResources().getColor(R.color.page_4_bo)};
            final int[] page5Colors = {context.getResources().getColor(R.color.page_5_top),
                    context.getResources().getColor(R.color.page_5_bo)};

            ArgbEvaluator evaluator = new ArgbEvaluator();
            // The value runs from 0 to 4 in 3600 ms, so each of the four page-to-page blends lasts
            // 900 ms.
            animator = ValueAnimator.ofFloat(0, 4).setDuration(1200 * 3);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            // Arguments go in the constructor's own order, 4, 5, 3, 2, 1, not page order; swapping
            // any of them changes which pages blend.
            animator.addUpdateListener(new GradientColorListener(this, evaluator,
                    page4Colors, page5Colors, page3Colors, page2Colors, page1Colors));
        }

        // Starts the animator unless it is both started and running, so a repeat call while it
        // runs does not restart it.
        if (!animator.isStarted() || !animator.isRunning()) {
            animator.start();
        }
    }
}
