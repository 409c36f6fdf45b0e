/*
 * Pops a clickable card's image in from its centre. The root scale is reset, the pivot is placed
 * at the image's midpoint, and the image scales from 0.1 to 1.2 to 1.0 over 600 ms, with nothing
 * run afterwards.
 */
package app.activity.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.databinding.ClickableCardBinding;

public final class ScalePulseRunnable implements Runnable {
    public final ClickableCardBinding binding;

    public ScalePulseRunnable(ClickableCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void run() {
        ClickableCardBinding binding = this.binding;
        binding.getRoot().setScaleX(1.0F);
        binding.getRoot().setScaleY(1.0F);
        ImageView entryView = binding.imageView;
        // Halving uses integer division, so a 101-pixel-wide image gets pivot 50.
        entryView.setPivotX((entryView.getRight() - binding.imageView.getLeft()) / 2);
        ImageView entryView1 = binding.imageView;
        entryView1.setPivotY((entryView1.getBottom() - binding.imageView.getTop()) / 2);
        AnimatorSet set = new AnimatorSet();
        // Overshooting to 1.2 before settling at 1.0 gives a bounce, and the decelerate
        // interpolator slows the final settle.
        set.playTogether(ObjectAnimator.ofFloat(binding.imageView, View.SCALE_X, 0.1F, 1.2F, 1.0F),
                ObjectAnimator.ofFloat(binding.imageView, View.SCALE_Y, 0.1F, 1.2F, 1.0F));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(600L).start();
    }
}
