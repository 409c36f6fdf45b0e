/*
 * Handles the verify response for a browser payment on BrowserPaymentActivity. Only a response
 * with status 1 and payStatus TXN_SUCCESS refreshes the account info and finishes with success.
 * Every other response, including a pending one or null, finishes as failed. The outcome is then
 * logged under the paymentVerify tag.
 */
package app.payment.ui;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.intent.BrowserPaymentActivity;

import io.reactivex.functions.Consumer;

public final class UpiVerifyCallback implements Consumer {
   public final BrowserPaymentActivity activity;

   public UpiVerifyCallback(BrowserPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      BrowserPaymentActivity activity = this.activity;
      VCProto.PaymentVerifyResponse response = (VCProto.PaymentVerifyResponse)o;
      StringBuilder message = new StringBuilder();
      message.append("upi verify response:");
      message.append(response);
      // The default is failed, so only the success branch changes the logged result.
      String result = "failed";
      if (response != null && response.status == 1 && TextUtils.equals(response.payStatus, "TXN_SUCCESS")) {
         SessionManager.getInstance().updateAccountInfo(response.accountInfo);
         activity.finishWithResult("success", "success");
         result = "success";
      } else {
         activity.finishWithResult("failed", "exception");
      }

      activity.params.putString("from", "paymentVerify");
      AnalyticsEvents.logOtherPaymentVerify(result, null, null, activity.params);
   }
}
