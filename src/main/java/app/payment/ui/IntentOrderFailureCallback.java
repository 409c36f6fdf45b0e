/*
 * Error path of order creation for an intent payment. It tags the activity params as coming from
 * upiPurchase, logs a failed create-order event with the error text and shows the create-order
 * failure on the activity.
 */
package app.payment.ui;

import android.os.Bundle;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

import io.reactivex.functions.Consumer;

public final class IntentOrderFailureCallback implements Consumer {
   public final IntentPaymentActivity activity;
   public final Bundle extras;

   public IntentOrderFailureCallback(IntentPaymentActivity activity, Bundle extras) {
      this.activity = activity;
      this.extras = extras;
   }

   @Override
   public final void accept(Object o) {
      IntentPaymentActivity activity = this.activity;
      Bundle extras = this.extras;
      Throwable error = (Throwable)o;
      // This callback does not set activity.params itself, so that field must already be non-null
      // when an error arrives.
      activity.params.putString("from", "upiPurchase");
      AnalyticsEvents.logPaymentCreateOrderResult("failed", extras, "create order failed", error.toString());
      activity.showCreateOrderFailed();
   }
}
