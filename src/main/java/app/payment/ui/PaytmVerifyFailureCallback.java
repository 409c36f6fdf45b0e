/*
 * Error path of payment verification on BrowserPaymentActivity. It tags the params as coming from
 * paymentVerify and logs a failed verify with the error message, or with an empty message for a
 * null error. It then finishes the activity with a failed result.
 */
package app.payment.ui;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.billing.ui.intent.BrowserPaymentActivity;

import io.reactivex.functions.Consumer;

public final class PaytmVerifyFailureCallback implements Consumer {
   public final BrowserPaymentActivity activity;

   public PaytmVerifyFailureCallback(BrowserPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      BrowserPaymentActivity activity = this.activity;
      Throwable error = (Throwable)o;
      activity.params.putString("from", "paymentVerify");
      AnalyticsEvents.logOtherPaymentVerify("failed", "paytm verify failed", error == null ? "" : error.getMessage(), activity.params);
      activity.finishWithResult("failed", "exception");
   }
}
