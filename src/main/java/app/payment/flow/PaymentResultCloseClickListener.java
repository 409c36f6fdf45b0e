/*
 * Action button of PaymentResultDialogFragment, with the same code as the cancel listener: if the
 * host activity is valid, it stops polling and finishes the activity.
 */
package app.payment.flow;

import android.view.View;

public final class PaymentResultCloseClickListener implements View.OnClickListener {
  public final app.payment.flow.PaymentResultDialogFragment fragment;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.PaymentResultDialogFragment fragment = this.fragment;
      {
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(fragment.getActivity())) {
          fragment.stopPolling();
          fragment.getActivity().finish();
        }
      }
    }
  }

  public PaymentResultCloseClickListener(app.payment.flow.PaymentResultDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
