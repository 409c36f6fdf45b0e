/*
 * Runnable that fades out the self face-check tip, the fragment's timeText, through the fragment's
 * robotState.
 */
package app.match.overlay;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public final class HideSelfDetectTipRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;

    @Override
    public final void run() {
        MiMatchVideoFragment miMatchVideoFragment = this.fragment;
        // ShowSelfDetectFailedTask fades in this same view.
        miMatchVideoFragment.robotState.fadeOut(miMatchVideoFragment.binding.timeText);
    }

    public HideSelfDetectTipRunnable(MiMatchVideoFragment miMatchVideoFragment) {
        this.fragment = miMatchVideoFragment;
    }
}
