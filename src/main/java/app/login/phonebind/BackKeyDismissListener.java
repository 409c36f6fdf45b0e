package app.login.phonebind;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key so the dialog is not dismissed by it.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public static final BackKeyDismissListener INSTANCE = new BackKeyDismissListener();

    /**
     * Returning true for back consumes it; any other key falls through to the dialog's default
     * handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
