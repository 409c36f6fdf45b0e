/*
 * Runnable that fades in the self face-check failure text on the fragment's timeText through the
 * fragment's robotState.
 */
package app.match.overlay;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.match.MiMatchVideoFragment;

public final class ShowSelfDetectFailedTask implements Runnable {
    public final MiMatchVideoFragment fragment;

    @Override
    public final void run() {
        MiMatchVideoFragment miMatchVideoFragment = this.fragment;
        // HideSelfDetectTipRunnable fades this same view out again.
        miMatchVideoFragment.robotState.fadeInText(miMatchVideoFragment.getString(R.string.match_face_self_detected_failed), miMatchVideoFragment.binding.timeText);
    }

    public ShowSelfDetectFailedTask(MiMatchVideoFragment miMatchVideoFragment) {
        this.fragment = miMatchVideoFragment;
    }
}
