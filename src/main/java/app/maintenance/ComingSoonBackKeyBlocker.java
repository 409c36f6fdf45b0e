/*
 * Key listener used by the coming-soon dialog; returning true for KEYCODE_BACK consumes that key,
 * so the back button cannot close the non-cancelable dialog, while other keys pass on.
 */
package app.maintenance;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ComingSoonBackKeyBlocker implements DialogInterface.OnKeyListener {
    public static final ComingSoonBackKeyBlocker INSTANCE = new ComingSoonBackKeyBlocker();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int flags = ComingSoonDialogFragment.NO_FLAGS;
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
