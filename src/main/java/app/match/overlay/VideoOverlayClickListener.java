/*
 * Close handler for an overlay on the match video fragment. It removes the free-coin view and
 * stops its rotation animator, clearing both fields. It can also send message 1006 with the stored
 * text to the fragment's handler.
 */
package app.match.overlay;

import android.view.View;
import android.view.ViewGroup;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class VideoOverlayClickListener implements View.OnClickListener {
    public final MiMatchVideoFragment fragment;
    public final boolean notifyOnClose;
    public final String message;

    public VideoOverlayClickListener(MiMatchVideoFragment fragment, boolean notifyOnClose, String message) {
        this.fragment = fragment;
        this.notifyOnClose = notifyOnClose;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The view is removed only while it has a parent; the binding is then nulled.
        if (fragment.freeCoinBinding != null && fragment.freeCoinBinding.getRoot().getParent() != null) {
            ((ViewGroup) fragment.freeCoinBinding.getRoot().getParent()).removeView(fragment.freeCoinBinding.getRoot());
            fragment.freeCoinBinding = null;
        }
        // Cancelling and nulling stops the animation, and a second click skips this step.
        if (fragment.rotateAnimator != null) {
            fragment.rotateAnimator.cancel();
            fragment.rotateAnimator = null;
        }

        if (notifyOnClose) {
            // Message 1006 carries the stored message as its obj, and it is sent only when
            // notifyOnClose was true.
            fragment.handler.sendMessage(fragment.handler.obtainMessage(1006, message));
        }
    }
}
