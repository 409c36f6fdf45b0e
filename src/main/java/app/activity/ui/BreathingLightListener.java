/*
 * Starts the entry view's breathing light when the pop-in animation ends, then detaches itself.
 */
package app.activity.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.databinding.ChatEntryBinding;

public class BreathingLightListener extends AnimatorListenerAdapter {
    public final ChatEntryBinding binding;

    public BreathingLightListener(EntryImageListener listener, ChatEntryBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removing listeners first means a restarted animator will not start the light a second
        // time.
        animation.removeAllListeners();
        binding.entryView.startBreathingLight();
    }
}
