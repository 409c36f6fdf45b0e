/*
 * Handles the server reply to a web payment verification. A reply counts as verified only with
 * status 1 and a payStatus of exactly "TXN_SUCCESS"; in that case the session's account info is
 * updated and the screen finishes with success, otherwise it finishes with failure. Either way,
 * the outcome is logged together with the bundle given at construction.
 */
package app.billing.webpay;

import android.os.Bundle;
import android.text.TextUtils;

import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;

import io.reactivex.functions.Consumer;

public final class PaymentVerifyConsumer implements Consumer {
    public final WebViewChannelActivity activity;
    public final Bundle bundle;

    public PaymentVerifyConsumer(WebViewChannelActivity webViewChannelActivity, Bundle bundle) {
        this.activity = webViewChannelActivity;
        this.bundle = bundle;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        boolean success;
        WebViewChannelActivity webViewChannelActivity = this.activity;
        Bundle bundle = this.bundle;
        VCProto.PaymentVerifyResponse paymentVerifyResponse = (VCProto.PaymentVerifyResponse) obj;
        boolean verified = false;
        // A null reply, another status, or a payStatus that differs even only in case all count as
        // failure.
        if (paymentVerifyResponse != null && paymentVerifyResponse.status == 1 && TextUtils.equals(paymentVerifyResponse.payStatus, "TXN_SUCCESS")) {
            verified = true;
        }
        if (verified) {
            SessionManager.getInstance().updateAccountInfo(paymentVerifyResponse.accountInfo);
            webViewChannelActivity.finishWithPaymentResult("success", "success", bundle);
            success = true;
        } else {
            webViewChannelActivity.finishWithPaymentResult("failed", "exception", bundle);
            success = false;
        }
        AnalyticsEvents.logOtherPaymentVerify(success ? "success" : "failed", null, null, bundle);
    }
}
