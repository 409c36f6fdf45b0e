/*
 * Turns a payment-verify response into the result shown on IntentPaymentActivity, then logs it. A
 * response with status 1 first refreshes the account info. Its payStatus is then mapped:
 * TXN_SUCCESS to success, PENDING to pending, anything else to failed. A null response or any
 * other status shows failed.
 */
package app.payment.ui;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

import io.reactivex.functions.Consumer;

public final class IntentVerifyCallback implements Consumer {
   public final IntentPaymentActivity activity;

   public IntentVerifyCallback(IntentPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      IntentPaymentActivity activity = this.activity;
      VCProto.PaymentVerifyResponse response = (VCProto.PaymentVerifyResponse)o;
      // The initial value is pending because the PENDING branch is the only one that does not
      // assign result.
      String result = "pending";
      if (response != null && response.status == 1) {
         SessionManager.getInstance().updateAccountInfo(response.accountInfo);
         if (TextUtils.equals(response.payStatus, "TXN_SUCCESS")) {
            activity.showResult("success", "success", response.orderDetail);
            result = "success";
         } else if (TextUtils.equals(response.payStatus, "PENDING")) {
            activity.showResult("pending", "pending", response.orderDetail);
         } else {
            activity.showResult("failed", "exception", response.orderDetail);
            result = "failed";
         }
      } else {
         // The order detail is still passed on when a response exists but its status is not 1.
         if (response != null) {
            activity.showResult("failed", "exception", response.orderDetail);
         } else {
            activity.showResult("failed", "exception", null);
         }
         result = "failed";
      }

      // Logging runs after showResult, with the same paymentVerify tag used by the verify failure
      // callbacks.
      activity.params.putString("from", "paymentVerify");
      AnalyticsEvents.logOtherPaymentVerify(result, null, null, activity.params);
   }
}
