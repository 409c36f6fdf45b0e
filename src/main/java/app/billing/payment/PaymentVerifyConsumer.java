/*
 * Turns a payment verify reply for a custom-tab session into a broadcast result and an analytics
 * log. Only status 1 with pay status TXN_SUCCESS counts as success and refreshes the account info.
 */
package app.billing.payment;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

// Lambda for payment verification success callback
public final class PaymentVerifyConsumer implements Consumer {
    public final BrowserPaymentHandler.BrowserSession session;

    public PaymentVerifyConsumer(BrowserPaymentHandler.BrowserSession session) {
        this.session = session;
    }

    @Override
    public final void accept(Object o) {
        final VCProto.PaymentVerifyResponse resp = (VCProto.PaymentVerifyResponse) o;
        String result;
        if (resp != null && resp.status == 1 && TextUtils.equals(resp.payStatus, "TXN_SUCCESS")) {
            SessionManager.getInstance().updateAccountInfo(resp.accountInfo);
            result = "success";
            // Success broadcasts success/success; any other reply, including null, broadcasts
            // failed/exception.
            session.postResult(result, "success");
        } else {
            result = "failed";
            session.postResult(result, "exception");
        }
        // Written into the shared session extras, which the analytics call then reads.
        session.extras.putString("from", "chromeTab");
        AnalyticsEvents.logOtherPaymentVerify(result, null, null, session.extras);
    }
}
