package b.p.b.m.violation;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public static final DialogBackKeyListener INSTANCE = new DialogBackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int defaultCode = GoddessViolationDialog.DEFAULT_CODE;
        // consumes the back key so the dialog cannot be closed with it
        return keyCode == 4;
    }
}
