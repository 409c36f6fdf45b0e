/*
 * Handles a verify response for PaymentPendingDialogFragment: it marks the payment as successful
 * or failed, feeds that into the fragment, then logs the outcome with the stage label.
 */
package app.payment.flow;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

public final class PaymentVerifyConsumer implements io.reactivex.functions.Consumer {
  public final app.payment.flow.PaymentPendingDialogFragment fragment;
  public final java.lang.String from;

  @Override
  public final void accept(Object obj) {
    {
      app.payment.flow.PaymentPendingDialogFragment fragment = this.fragment;
      java.lang.String from = this.from;
      com.galtavik.happy.module.api.protocol.nano.VCProto.PaymentVerifyResponse it = ((com.galtavik.happy.module.api.protocol.nano.VCProto.PaymentVerifyResponse)obj);
      {
        {
          java.lang.String status = "failed";
          // Success needs a non-null response with status 1 and payStatus "TXN_SUCCESS". Anything
          // else counts as failed, and the fragment then starts another verify.
          if ((it != null) && (it.status == 1) && (android.text.TextUtils.equals(it.payStatus, "TXN_SUCCESS"))) {
            status = "success";
            SessionManager.getInstance().updateAccountInfo(it.accountInfo);
            fragment.handlePaymentResult("success", "success");
          } else {
            fragment.handlePaymentResult("failed", "exception");
          }
          // "from" is written after handlePaymentResult, so the success broadcast sent inside it
          // carries the bundle's earlier "from" value, while the log below carries this stage.
          fragment.arguments.putString("from", from);
          AnalyticsEvents.logOtherPaymentVerify(status, null, null, fragment.arguments);
        }
      }
    }
  }

  public PaymentVerifyConsumer(app.payment.flow.PaymentPendingDialogFragment fragment, java.lang.String from) {
    super();
    this.fragment = fragment;
    this.from = from;
  }
}
