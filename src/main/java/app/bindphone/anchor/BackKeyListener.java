/*
 * Dialog key listener that consumes the back key on both press and release, so back cannot close
 * the dialog. Every other key is passed through. One stateless instance is shared.
 */
package app.bindphone.anchor;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener instance = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
