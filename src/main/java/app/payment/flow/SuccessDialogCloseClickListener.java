/*
 * Button action of PaymentSuccessDialogFragment: it finishes the host activity when that activity
 * is still valid, without dismissing the sheet itself; with an invalid activity the click does
 * nothing.
 */
package app.payment.flow;

import android.view.View;

public final class SuccessDialogCloseClickListener implements View.OnClickListener {
  public final app.payment.flow.PaymentSuccessDialogFragment fragment;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.PaymentSuccessDialogFragment fragment = this.fragment;
      {
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(fragment.getActivity())) {
          fragment.getActivity().finish();
        }
      }
    }
  }

  public SuccessDialogCloseClickListener(app.payment.flow.PaymentSuccessDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
