/*
 * Handles the state 2 emission that startPurchase waits for while billing setup is missing. It
 * closes the loading dialog, which disposes all pending subscriptions, and restarts the purchase
 * with the captured item when the state carries a sku.
 */
package app.payment;

import com.galtavik.happy.module.billing.model.SkuItem;
import io.reactivex.functions.Consumer;

public final class ChannelLoadedConsumer implements Consumer {

    public final PaymentManager manager;
    public final SkuItem item;

    @Override
    public final void accept(Object it) {
        PaymentManager paymentManager = this.manager;
        SkuItem skuItem = this.item;
        PaymentManager.PaymentState state = (PaymentManager.PaymentState) it;
        paymentManager.dismissDialog();
        if (state.sku != null) {
            paymentManager.startPurchase(skuItem);
        }

    }

    public ChannelLoadedConsumer(PaymentManager manager, SkuItem item) {
        this.manager = manager;
        this.item = item;
    }
}
