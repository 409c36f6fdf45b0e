/*
 * Handles the server reply to a create-order request made from the web channel screen. On a reply
 * with status 1, the order details are merged into the screen's extra bundle, the order is logged
 * as successful, WebPaymentActivity opens for a result with that bundle, and a page-show analytics
 * event follows. On a null reply or any other status, the screen gets a failure report and the
 * failure is logged.
 */
package app.billing.webpay;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsEvents;

import app.payment.PaymentIntentUtils;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.webview.WebPaymentActivity;
import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class PaymentOrderConsumer implements Consumer {
    public final WebViewChannelActivity activity;

    public PaymentOrderConsumer(WebViewChannelActivity webViewChannelActivity) {
        this.activity = webViewChannelActivity;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WebViewChannelActivity webViewChannelActivity = this.activity;
        VCProto.PaymentOrderResponse paymentOrderResponse = (VCProto.PaymentOrderResponse) obj;
        if (paymentOrderResponse != null && paymentOrderResponse.status == 1) {
            Bundle bundle = PaymentIntentUtils.appendOrderParams(webViewChannelActivity.extraBundle, null, paymentOrderResponse);
            AnalyticsEvents.logPaymentCreateOrderResult("success", bundle, null, null);
            // An order without EXTRA_URL throws here, after the success event was already logged,
            // so no payment page opens.
            if (!bundle.containsKey("EXTRA_URL")) {
                throw new RuntimeException("invalid order url, please set up url through BillingExtraKey.KEY_EXTRA_URL");
            }
            Intent intent = new Intent(webViewChannelActivity, WebPaymentActivity.class);
            intent.putExtra("extra_bundle", bundle);
            // Request code 597 identifies this launch when its result comes back to the activity.
            webViewChannelActivity.startActivityForResult(intent, 597);
            String string = bundle.getString("sku");
            String string2 = bundle.getString("EXTRA_URL");
            Map<String, String> createCommonParams = AnalyticsEvents.createCommonParams();
            createCommonParams.putAll(AnalyticsEvents.bundleToParams(bundle));
            // sku and url are put after the bundle entries are copied, so they replace any bundle
            // entries with the same names.
            createCommonParams.put("sku", string);
            createCommonParams.put("url", string2);
            AnalyticsEvents.sendEvent("event_payment_webview_page_show", createCommonParams);
            return;
        }
        webViewChannelActivity.onPaymentFailed("error response", null);
        AnalyticsEvents.logPaymentCreateOrderResult("failed", webViewChannelActivity.extraBundle, "error response", null);
    }
}
