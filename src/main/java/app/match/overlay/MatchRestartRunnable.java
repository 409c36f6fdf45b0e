/*
 * Reapplies the fragment's match layout with false, the same call MatchResetRunnable makes before
 * its reset steps.
 */
package app.match.overlay;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class MatchRestartRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;

    public MatchRestartRunnable(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setMatchLayout(false);
    }
}
