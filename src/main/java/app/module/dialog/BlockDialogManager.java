/*
 * Holds at most one BlockDialog and shows it while SessionManager reports the account blocked;
 * otherwise it tears the dialog down. show() reuses the current dialog only for the same Context,
 * and dismisses and rebuilds it for a different one. dismiss() stops the countdown, closes the
 * window and clears the reference, so the next show() builds a fresh dialog from current block
 * info.
 */
package app.module.dialog;

import android.app.Dialog;
import android.content.Context;

import app.billing.gems.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class BlockDialogManager {

    public BlockDialog dialog;
    public static BlockDialogManager instance;

    /**
     * Creates the shared instance lazily, taking the lock only while it is still null.
     */
    public static BlockDialogManager getInstance() {
        if (instance == null) {
            synchronized (BlockDialogManager.class) {
                if (instance == null) {
                    instance = new BlockDialogManager();
                }
            }
        }
        return instance;
    }

    public List<DismissCallback> listeners = new ArrayList<>();

    public interface DismissCallback {
        void onFinish2();
    }

    /**
     * Does nothing when no dialog is held. The countdown is disposed first so no tick updates a
     * view after the window is gone.
     */
    public void dismiss() {
        BlockDialog dialog = this.dialog;
        if (dialog != null) {
            io.reactivex.disposables.Disposable disposable = dialog.countdownDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                dialog.countdownDisposable.dispose();
            }
            Dialog alertDialog = dialog.dialog;
            if (alertDialog != null && alertDialog.isShowing()) {
                dialog.dialog.dismiss();
            }
            // Clearing the reference makes show() build a new BlockDialog next time.
            this.dialog = null;
        }
    }

    public void show(Context context) {
        if (SessionManager.isBlocked()) {
            // Contexts are compared by identity.
            if (dialog != null && dialog.context != context) {
                dismiss();
            }
            if (dialog == null) {
                // An existing dialog is reused only when the same context is passed.
                dialog = new BlockDialog(context);
            }
            BlockDialog blockDialog = dialog;
            try {
                Dialog alertDialog = blockDialog.dialog;
                if (alertDialog != null) {
                    // Not cancellable, so back presses and outside taps cannot close the notice;
                    // only dismiss() removes it.
                    alertDialog.setCancelable(false);
                    blockDialog.dialog.show();
                    // The full-screen resize is applied after show().
                    blockDialog.expandToFullScreen();
                }
            } catch (Exception e) {
                // ignored
            }
        } else {
            // An unblocked session gets any leftover dialog removed.
            dismiss();
        }
    }
}
