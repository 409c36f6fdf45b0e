package b.p.b.m.violation;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class UserDialogBackKeyListener implements DialogInterface.OnKeyListener {
    public static final UserDialogBackKeyListener INSTANCE = new UserDialogBackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int defaultCode = AnchorViolationDialog.DEFAULT_CODE;
        // consumes the back key so the dialog cannot be closed with it
        return keyCode == 4;
    }
}
