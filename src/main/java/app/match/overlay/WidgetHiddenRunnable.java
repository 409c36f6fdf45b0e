package app.match.overlay;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * Runs shortly after a call widget has slid out at the end of a match and brings the match
 * layout back in place of the call controls.
 */
public class WidgetHiddenRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;

    public WidgetHiddenRunnable(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setMatchLayout(false);
    }
}
