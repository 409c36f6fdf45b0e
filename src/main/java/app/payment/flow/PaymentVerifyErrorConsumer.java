/*
 * Handles a failed verify request for PaymentPendingDialogFragment: it logs the failure with the
 * stage label and the error message, then reports the failure so that the fragment verifies again.
 */
package app.payment.flow;

import app.analytics.AnalyticsEvents;

public final class PaymentVerifyErrorConsumer implements io.reactivex.functions.Consumer {
  public final app.payment.flow.PaymentPendingDialogFragment fragment;
  public final java.lang.String from;

  @Override
  public final void accept(Object obj) {
    {
      app.payment.flow.PaymentPendingDialogFragment fragment = this.fragment;
      java.lang.String from = this.from;
      java.lang.Throwable it = ((java.lang.Throwable)obj);
      {
        {
          // A null throwable logs an empty string, and getMessage itself may also return null.
          java.lang.String s_0 = it == null ? "" : it.getMessage();
          fragment.arguments.putString("from", from);
          // Logging comes before handlePaymentResult, which starts the next verify right away.
          AnalyticsEvents.logOtherPaymentVerify("failed", "paytm verify failed", s_0, fragment.arguments);
          fragment.handlePaymentResult("failed", "exception");
        }
      }
    }
  }

  public PaymentVerifyErrorConsumer(app.payment.flow.PaymentPendingDialogFragment fragment, java.lang.String from) {
    super();
    this.fragment = fragment;
    this.from = from;
  }
}
