/*
 * Callback for the channel store refresh started in startPurchase. Unless the state stream has
 * already completed, it emits a state 1 carrying the sku, which the waiting
 * ChannelLoadErrorConsumer picks up. Once destroy has completed the stream, it only closes the
 * loading dialog.
 */
package app.payment;

import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

public final class ChannelResponseHandler implements Callback {

    public final PaymentManager manager;
    public final SkuItem item;

    @Override
    public final void onResult(Object result) {
        PaymentManager paymentManager = this.manager;
        SkuItem skuItem = this.item;
        VCProto.PaymentChannelsV2Response response = (VCProto.PaymentChannelsV2Response) result;
        if (!paymentManager.stateSubject.hasComplete()) {
            PaymentManager.PaymentState state = new PaymentManager.PaymentState();
            state.state = 1;
            state.sku = skuItem;
            paymentManager.stateSubject.onNext(state);
        } else {
            paymentManager.dismissDialog();
        }

    }

    public ChannelResponseHandler(PaymentManager manager, SkuItem item) {
        this.manager = manager;
        this.item = item;
    }
}
