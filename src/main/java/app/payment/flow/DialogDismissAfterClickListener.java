/*
 * Click listener used by PaymentResultDialogHolder that first forwards the click to the wrapped
 * listener and then closes the holder's dialog.
 */
package app.payment.flow;

import android.view.View;

public final class DialogDismissAfterClickListener implements View.OnClickListener {
  public final app.payment.flow.PaymentResultDialogHolder dialogHolder;
  public final android.view.View.OnClickListener listener;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.PaymentResultDialogHolder holder = dialogHolder;
      android.view.View.OnClickListener listener = this.listener;
      {
        listener.onClick(view);
        {
          // The dialog is read from the holder at click time, and the dismiss runs only while it
          // exists and is showing, so a click after it has closed only forwards.
          android.app.Dialog dialog = holder.dialog;
          {
            if ((dialog != null) && (dialog.isShowing())) {
              holder.dialog.dismiss();
            }
          }
        }
      }
    }
  }

  public DialogDismissAfterClickListener(app.payment.flow.PaymentResultDialogHolder dialogHolder, android.view.View.OnClickListener listener) {
    super();
    this.dialogHolder = dialogHolder;
    this.listener = listener;
  }
}
