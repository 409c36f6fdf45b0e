/*
 * Reports a failed IAB verify request for the given SKU to the payment host as unavailable,
 * passing the error text.
 */
package app.billing.payment;

import app.payment.PaymentManager;

import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.functions.Consumer;

// Lambda for iabVerify response error consumer
public final class IabVerifyErrorConsumer implements Consumer {
    public final GooglePayProvider handler;
    public final SkuItem sku;

    public IabVerifyErrorConsumer(GooglePayProvider handler, SkuItem sku) {
        this.handler = handler;
        this.sku = sku;
    }

    @Override
    public final void accept(Object o) {
        final PaymentHandler self = handler;
        final SkuItem skuItem = sku;
        // The throwable must be non-null, since its toString is passed as the detail.
        final Throwable throwable = (Throwable) o;
        ((PaymentManager) self.callback).showPaymentUnavailable(skuItem, "IabVerify error", throwable.toString());
    }
}
