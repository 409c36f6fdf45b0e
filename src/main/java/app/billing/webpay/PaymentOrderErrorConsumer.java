/*
 * Handles a failed create-order request from the web channel screen. It logs the order as failed
 * with the throwable's text, then reports the same failure to the screen.
 */
package app.billing.webpay;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;

import io.reactivex.functions.Consumer;

public final class PaymentOrderErrorConsumer implements Consumer {
    public final WebViewChannelActivity activity;

    public PaymentOrderErrorConsumer(WebViewChannelActivity webViewChannelActivity) {
        this.activity = webViewChannelActivity;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WebViewChannelActivity webViewChannelActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        // The object is cast to Throwable and dereferenced, so a null error would throw here.
        AnalyticsEvents.logPaymentCreateOrderResult("failed", webViewChannelActivity.extraBundle, "create order failed", throwable.toString());
        webViewChannelActivity.onPaymentFailed("create order failed", throwable.toString());
    }
}
