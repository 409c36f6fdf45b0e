/*
 * Handles a created order from BrowserPaymentHandler.launch and first dismisses the loading
 * dialog. A success reply is logged with its order id and routed to a custom tab or to a UPI app;
 * any other reply is logged and reported as unavailable.
 */
package app.billing.payment;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.payment.PaymentManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.functions.Consumer;

import java.util.List;

// Lambda for createPaymentOrder response consumer
public final class OrderResponseConsumer implements Consumer {
    public final BrowserPaymentHandler handler;
    public final Bundle extras;
    public final SkuItem sku;

    public OrderResponseConsumer(BrowserPaymentHandler handler, Bundle extras, SkuItem sku) {
        this.handler = handler;
        this.extras = extras;
        this.sku = sku;
    }

    @Override
    public final void accept(Object o) {
        final BrowserPaymentHandler self = handler;
        final Bundle bundle = extras;
        final SkuItem skuItem = sku;

        final VCProto.PaymentOrderResponse response = (VCProto.PaymentOrderResponse) o;
        self.dismissLoading();
        // A null reply or any status other than 1 counts as failure.
        if (response != null && response.status == 1) {
            bundle.putString("orderId", response.orderId);
            AnalyticsEvents.logPaymentCreateOrderResult("success", bundle, null, null);
            // No intent string means a web order: the custom tab gets a listener so it can still
            // fall back to UPI apps.
            if (TextUtils.isEmpty(response.intentString)) {
                self.openCustomTab(skuItem, response, new BrowserListenerImpl(self));
            } else {
                List<String> upiApps = self.resolveAppOrder(self.context);
                if (upiApps == null || upiApps.isEmpty()) {
                    // With an intent string but no UPI app installed, the custom tab opens without
                    // a listener, so its own fallback only shows a toast.
                    self.openCustomTab(skuItem, response, null);
                } else {
                    if (!self.dispatchToApp(upiApps, skuItem, response)) {
                        ((PaymentManager) self.callback).showPaymentUnavailable(skuItem, "fragment manager null", null);
                    }
                }
            }
        } else {
            AnalyticsEvents.logPaymentCreateOrderResult("failed", bundle, "error response", null);
            ((PaymentManager) self.callback).showPaymentUnavailable(skuItem, "error response", null);
        }
    }
}
