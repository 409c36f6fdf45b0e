/*
 * Refresh action of PaymentResultDialogFragment: it switches the dialog to its loading state and
 * asks the host activity to query the order status again.
 */
package app.payment.flow;

import android.view.View;

public final class PaymentRetryClickListener implements View.OnClickListener {
  public final app.payment.flow.PaymentResultDialogFragment fragment;

  @Override
  public final void onClick(android.view.View view) {
    {
      app.payment.flow.PaymentResultDialogFragment fragment = this.fragment;
      {
        // Nothing happens if the activity is no longer valid or the view has not been built.
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(fragment.getActivity())) {
          {
            app.databinding.PayStatusBindingBase binding = fragment.binding;
            {
              if (binding != null) {
                // The result and pending views hide (8 is GONE) and the loading layout and image
                // show (0 is VISIBLE), with the spinner running until updateViews clears it.
                binding.resultLayout.setVisibility((8));
                fragment.binding.pendingLayout.setVisibility((8));
                fragment.binding.loadingLayout.setVisibility((0));
                fragment.binding.loadingImage.setVisibility((0));
                fragment.binding.loadingImage.startAnimation(fragment.loadingAnimation);
                {
                  app.payment.flow.PaymentResultDialogFragment.PaymentResultListener listener = fragment.listener;
                  {
                    // After dismissAllowingStateLoss the listener is null, so only the spinner
                    // starts; otherwise the cast requires an IntentPaymentActivityHolder.
                    if (listener != null) {
                      com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity activity = ((app.payment.ui.IntentPaymentActivityHolder)listener).activity;
                      {
                        int DEFAULT_FLAG = com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity.DEFAULT_FLAG;
                        {
                          activity.queryOrderStatus();
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  public PaymentRetryClickListener(app.payment.flow.PaymentResultDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
