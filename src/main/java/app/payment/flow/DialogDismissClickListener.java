/*
 * Click listener with the same code as DialogDismissAfterClickListener: it forwards the click to
 * the wrapped listener, then closes the holder's dialog if that dialog is showing.
 */
package app.payment.flow;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
  public final app.payment.flow.PaymentResultDialogHolder dialogHolder;
  public final android.view.View.OnClickListener listener;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.PaymentResultDialogHolder holder = dialogHolder;
      android.view.View.OnClickListener listener = this.listener;
      {
        // Forwarding comes first, so the wrapped listener still sees the dialog open; if it
        // throws, the dialog stays up.
        listener.onClick(view);
        {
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

  public DialogDismissClickListener(app.payment.flow.PaymentResultDialogHolder dialogHolder, android.view.View.OnClickListener listener) {
    super();
    this.dialogHolder = dialogHolder;
    this.listener = listener;
  }
}
