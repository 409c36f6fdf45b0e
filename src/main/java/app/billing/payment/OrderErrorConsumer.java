/*
 * Handles a failed order request from BrowserPaymentHandler.launch. It closes the loading dialog,
 * reports the channel unavailable and logs the failure with the launch's extras.
 */
package app.billing.payment;

import android.os.Bundle;

import app.analytics.AnalyticsEvents;
import app.payment.PaymentManager;

import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.functions.Consumer;

// Lambda consuming: create payment order error
public final class OrderErrorConsumer implements Consumer {
    public final BrowserPaymentHandler handler;
    public final SkuItem sku;
    public final Bundle extras;

    public OrderErrorConsumer(BrowserPaymentHandler handler, SkuItem sku, Bundle extras) {
        this.handler = handler;
        this.sku = sku;
        this.extras = extras;
    }

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        handler.dismissLoading();
        ((PaymentManager) handler.callback).showPaymentUnavailable(sku, "create order failed", throwable.toString());
        // This is the same extras bundle that OrderResponseConsumer receives for this launch.
        AnalyticsEvents.logPaymentCreateOrderResult("failed", extras, "create order failed", throwable.toString());
    }
}
