/*
 * Swallows the back key for a dialog so that pressing back cannot close it; one shared stateless
 * instance is enough for every dialog.
 */
package app.payment.flow;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
  public static final app.payment.flow.BackKeyListener INSTANCE;

  @Override
  public final boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent keyEvent) {
    {
      int DEFAULT_STATUS = app.payment.flow.OrderFailedDialogFragment.DEFAULT_STATUS;
      {
        // True consumes back on both its down and up events; any other key returns false and keeps
        // its default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
      }
    }
  }

  public BackKeyListener() {
    super();
  }

  static {
    INSTANCE = new app.payment.flow.BackKeyListener();
  }
}
