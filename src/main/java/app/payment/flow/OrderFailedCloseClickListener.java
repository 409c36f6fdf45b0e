/*
 * Close action for OrderFailedDialogFragment: it dismisses the fragment, then tells the caller
 * through the fragment's closeListener.
 */
package app.payment.flow;

import android.view.View;

public final class OrderFailedCloseClickListener implements View.OnClickListener {
  public final app.payment.flow.OrderFailedDialogFragment fragment;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.OrderFailedDialogFragment fragment = this.fragment;
      {
        fragment.dismissAllowingStateLoss();
        {
          // closeListener is read at click time, so it may be set after the view is built; when it
          // is null, the click only dismisses.
          android.view.View.OnClickListener listener = fragment.closeListener;
          {
            if (listener != null) {
              listener.onClick(view);
            }
          }
        }
      }
    }
  }

  public OrderFailedCloseClickListener(app.payment.flow.OrderFailedDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
