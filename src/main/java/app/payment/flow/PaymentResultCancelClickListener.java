/*
 * Close button of PaymentResultDialogFragment: when the host activity is still valid, it stops the
 * status polling and then finishes the activity; otherwise the click does nothing.
 */
package app.payment.flow;

import android.view.View;

public final class PaymentResultCancelClickListener implements View.OnClickListener {
  public final app.payment.flow.PaymentResultDialogFragment fragment;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.PaymentResultDialogFragment fragment = this.fragment;
      {
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(fragment.getActivity())) {
          // Polling stops first, so no queued status query runs against the finishing activity.
          fragment.stopPolling();
          fragment.getActivity().finish();
        }
      }
    }
  }

  public PaymentResultCancelClickListener(app.payment.flow.PaymentResultDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
