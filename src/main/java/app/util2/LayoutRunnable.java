/*
 * Runnable that, when run, hides the control bar and gift guide, moves the action bar to a
 * position computed from the stored offset, and slides the overlay and hint text by the stored
 * flag.
 */
package app.util2;

import app.databinding.LiveCallBinding;

public final class LayoutRunnable implements Runnable {

    public final LiveCallBinding host;
    public final int offset;
    public final boolean visible;

    public LayoutRunnable(LiveCallBinding host, int offset, boolean visible) {
        this.host = host;
        this.offset = offset;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Computed before the action bar starts moving, because computeGuideY reads that bar's
        // current window position.
        final int y = ViewAnimations.computeGuideY(host, offset);
        ViewAnimations.fadeViews(false, host.bottomBar.controlLayout, ViewAnimations.getGuideView(host, false));
        ViewAnimations.translateViewsY(y, host.bottomBar.actionLayout);
        ViewAnimations.slideButtons(host, visible);
    }
}
