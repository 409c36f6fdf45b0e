/*
 * Handles an error from the web payment verification request. It logs a failed verification with
 * the error message, then finishes the screen with a failed result using the bundle given at
 * construction.
 */
package app.billing.webpay;

import android.os.Bundle;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;

import io.reactivex.functions.Consumer;

public final class WebVerifyFailureConsumer implements Consumer {
    public final WebViewChannelActivity activity;
    public final Bundle bundle;

    public WebVerifyFailureConsumer(WebViewChannelActivity webViewChannelActivity, Bundle bundle) {
        this.activity = webViewChannelActivity;
        this.bundle = bundle;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WebViewChannelActivity webViewChannelActivity = this.activity;
        Bundle bundle = this.bundle;
        Throwable throwable = (Throwable) obj;
        String str = "";
        // A null throwable logs an empty message instead of throwing.
        AnalyticsEvents.logOtherPaymentVerify("failed", "web verify failed", throwable == null ? str : throwable.getMessage(), bundle);
        webViewChannelActivity.finishWithPaymentResult("failed", "exception", bundle);
    }
}
