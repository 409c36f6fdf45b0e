/*
 * Runs when PaymentManager's state stream emits state 1 after a channel refresh that startPurchase
 * requested. It closes the loading dialog, then falls back to Google Pay if the channel list is
 * still invalid, or otherwise retries the purchase with the captured item.
 */
package app.payment;

import com.galtavik.happy.module.billing.model.SkuItem;
import io.reactivex.functions.Consumer;

public final class ChannelLoadErrorConsumer implements Consumer {

    public final PaymentManager manager;
    public final SkuItem item;

    @Override
    public final void accept(Object it) {
        PaymentManager paymentManager = this.manager;
        SkuItem skuItem = this.item;
        PaymentManager.PaymentState state = (PaymentManager.PaymentState) it;
        // Dismissing first disposes every pending subscription, this one included, before
        // startPurchase can add new ones.
        paymentManager.dismissDialog();
        if (state.sku != null) {
            if (paymentManager.isChannelInvalid()) {
                paymentManager.payWithGooglePay(state.sku, "payment channel load failed");
            } else {
                paymentManager.startPurchase(skuItem);
            }
        }

    }

    public ChannelLoadErrorConsumer(PaymentManager manager, SkuItem item) {
        this.manager = manager;
        this.item = item;
    }
}
