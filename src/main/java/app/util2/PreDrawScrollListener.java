/*
 * One-shot pre-draw hook that waits until the beauty panel's linear layout has a measured height.
 * It then hides the control bar and gift guide, lifts the overlay and hint text by that height,
 * and fades the action bar out.
 */
package app.util2;

import android.view.ViewTreeObserver;

import app.databinding.BeautyBinding;
import app.databinding.LiveCallBinding;

public final class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {

    public final LiveCallBinding host;

    public PreDrawScrollListener(LiveCallBinding host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {

        ((BeautyBinding) host.bottomBar.beautyLayout.getBinding()).linearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewAnimations.fadeViews(false, host.bottomBar.controlLayout, ViewAnimations.getGuideView(host, false));

        // Negative so the views move up by the panel's height: a 240 px panel gives a target
        // translation of -240.
        int accumulateY = -((BeautyBinding) host.bottomBar.beautyLayout.getBinding()).linearLayout.getHeight();

        ViewAnimations.translateViewsY(accumulateY, host.overlayLayout, host.hintText);
        ViewAnimations.fadeAlphaAnimator(host.bottomBar.actionLayout, 0).start();
        // Returning true lets the pending frame draw; the listener was removed at the start of
        // this method, so it runs once.
        return true;
    }
}
