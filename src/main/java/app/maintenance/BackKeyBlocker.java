/*
 * Key listener for the maintenance dialog: it returns true only for KEYCODE_BACK, so that key is
 * consumed and every other key is left unhandled.
 */
package app.maintenance;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public static final BackKeyBlocker INSTANCE = new BackKeyBlocker();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int flags = MaintenanceDialogFragment.NO_FLAGS;
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
