package app.match.overlay;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * Restores the match layout without the wider clearing done by MatchResetRunnable.
 */
public class MatchRestartRunnable implements Runnable {
    public final MiMatchVideoFragment.MatchRestartHandler handler;

    public MatchRestartRunnable(MiMatchVideoFragment.MatchRestartHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.setMatchLayout(false);
    }
}
