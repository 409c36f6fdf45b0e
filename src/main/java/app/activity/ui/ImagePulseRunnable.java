/*
 * Pops the entry image in. It resets the root scale, centres the pivot, and scales the image from
 * 0.1 up to 1.2 and back to 1.0 over 500 ms. When the animation ends, BreathingLightListener takes
 * over.
 */
package app.activity.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.databinding.ChatEntryBinding;

public final class ImagePulseRunnable implements Runnable {
    public final EntryImageListener holder;
    public final ChatEntryBinding binding;

    public ImagePulseRunnable(EntryImageListener holder, ChatEntryBinding binding) {
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void run() {
        EntryImageListener holder = this.holder;
        ChatEntryBinding binding = this.binding;
        // The root is reset to normal size so that only the image appears to grow.
        binding.getRoot().setScaleX(1.0F);
        binding.getRoot().setScaleY(1.0F);
        ImageView entryView = binding.entryView;
        // The pivot is half the width and height in integer math. For example, a view spanning 40
        // to 160 gets pivot 60, so scaling grows from the centre.
        entryView.setPivotX((entryView.getRight() - binding.entryView.getLeft()) / 2);
        ImageView entryView1 = binding.entryView;
        entryView1.setPivotY((entryView1.getBottom() - binding.entryView.getTop()) / 2);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(binding.entryView, View.SCALE_X, 0.1F, 1.2F, 1.0F),
                ObjectAnimator.ofFloat(binding.entryView, View.SCALE_Y, 0.1F, 1.2F, 1.0F));
        set.setInterpolator(new DecelerateInterpolator());
        // The breathing light starts only after this pop finishes.
        set.addListener(new BreathingLightListener(holder, binding));
        set.setDuration(500L).start();
    }
}
