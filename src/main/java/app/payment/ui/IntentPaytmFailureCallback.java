/*
 * Error path of payment verification on IntentPaymentActivity. It tags the params as coming from
 * paymentVerify and logs a failed verify with the error message, or with an empty message for a
 * null error. It then shows a failed result and relies on activity.params being non-null.
 */
package app.payment.ui;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

import io.reactivex.functions.Consumer;

public final class IntentPaytmFailureCallback implements Consumer {
   public final IntentPaymentActivity activity;

   public IntentPaytmFailureCallback(IntentPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      IntentPaymentActivity activity = this.activity;
      Throwable error = (Throwable)o;
      activity.params.putString("from", "paymentVerify");
      AnalyticsEvents.logOtherPaymentVerify("failed", "paytm verify failed", error == null ? "" : error.getMessage(), activity.params);
      activity.showResult("failed", "exception", null);
   }
}
