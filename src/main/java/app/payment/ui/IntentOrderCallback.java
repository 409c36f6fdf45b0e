/*
 * Receives the order-creation response for an intent payment and either launches the payment app
 * or reports failure on IntentPaymentActivity. It first stores the order params on the activity.
 * For a response with status 1, it records the order id, logs success, builds the pay intent and
 * starts it in the way the activity's startType asks. A launch exception, a null response or any
 * other status each log a failure and show an error on the activity.
 */
package app.payment.ui;

import app.payment.PaymentIntentUtils;
import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsEvents;


import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

import io.reactivex.functions.Consumer;

public final class IntentOrderCallback implements Consumer {
   public final IntentPaymentActivity activity;
   public final Bundle extras;
   public final String payMethod;

   public IntentOrderCallback(IntentPaymentActivity activity, Bundle extras, String payMethod) {
      this.activity = activity;
      this.extras = extras;
      this.payMethod = payMethod;
   }

   @Override
   public final void accept(Object o) {
      IntentPaymentActivity activity = this.activity;
      Bundle extras = this.extras;
      String payMethod = this.payMethod;
      VCProto.PaymentOrderResponse response = (VCProto.PaymentOrderResponse)o;
      Bundle params = PaymentIntentUtils.appendOrderParams(extras, payMethod, response);
      // This is set before the branches, so both the launch path and the failure path below write
      // into activity.params.
      activity.params = params;
      if (response != null && response.status == 1) {
         // orderId is added to extras before the success log, so that event carries it.
         extras.putString("orderId", response.orderId);
         AnalyticsEvents.logPaymentCreateOrderResult("success", extras, null, null);
         Intent intent = PaymentIntentUtils.buildPayIntent(response, payMethod, activity.params);

         try {
            // A startType of 1 uses startActivity; any other value uses startActivityForResult
            // with request code 11. launch_type records the choice before the launch event is
            // logged.
            if (activity.startType == 1) {
               activity.params.putString("launch_type", "startActivity");
            } else {
               activity.params.putString("launch_type", "startActivityForResult");
            }

            AnalyticsEvents.logPaymentIntentLaunch(activity.params);
            if (activity.startType == 1) {
               activity.startActivity(intent);
            } else {
               activity.startActivityForResult(intent, 11);
            }
         } catch (Exception e) {
            e.printStackTrace();
            activity.params.putString("from", "startPay");
            AnalyticsEvents.logOtherPaymentVerify("failed", "Launch UPI APP Error", e.getMessage(), activity.params);
            activity.showResult("failed", "exception", null);
         }
      } else {
         // A null response or any status other than 1 counts as a failed order.
         params.putString("from", "upiPurchase");
         AnalyticsEvents.logPaymentCreateOrderResult("failed", extras, "error response", null);
         activity.showCreateOrderFailed();
      }

   }
}
