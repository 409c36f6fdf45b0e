/*
 * Runnable that closes the match fragment's close, loading and match-info dialogs, each only if it
 * exists and is showing or added. The match-info reference is also cleared, so a later run skips
 * it.
 */
package app.match.overlay;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.Objects;

public class MatchDismissDialogsTask implements Runnable {
    public final MiMatchVideoFragment fragment;

    public MatchDismissDialogsTask(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // An IllegalArgumentException from any dismiss is swallowed and skips the dismissals after
        // it.
        try {
            Objects.requireNonNull(fragment);
            if (fragment.closeDialog != null && fragment.closeDialog.isShowing()) {
                fragment.closeDialog.dismiss();
            }
            Objects.requireNonNull(fragment);
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            if (fragment.matchInfoDialog != null && fragment.matchInfoDialog.isAdded()) {
                // The state-loss variant lets the dismissal go through even after the fragment's
                // state has been saved.
                fragment.matchInfoDialog.dismissAllowingStateLoss();
                fragment.matchInfoDialog = null;
            }
        } catch (IllegalArgumentException ignored) {
        }
    }
}
