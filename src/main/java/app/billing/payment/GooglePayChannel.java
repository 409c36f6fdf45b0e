/*
 * Payment handler for the Google Play channel that holds a GooglePayProvider and forwards launch
 * and loading dismissal to it, while begin stays empty. The constructor copies the provider's
 * extras into this handler. After reset clears the provider, launch reports the payment as
 * unavailable through the PaymentManager host instead.
 */
package app.billing.payment;

import android.content.Context;

import app.payment.PaymentHost;
import app.payment.PaymentManager;
import app.payment.ui.PaymentHolder;

import com.galtavik.happy.module.billing.model.SkuItem;

public class GooglePayChannel extends PaymentHandler {

    public GooglePayProvider baseChannel;

    public GooglePayChannel(Context context, PaymentHost callback, GooglePayProvider baseChannel) {
        super(context, callback);
        this.baseChannel = baseChannel;
        //需要copy一些基本信息，自定义统计信息等
        extras.putAll(baseChannel.extras);
    }

    @Override
    public void begin() {
        //just empty implementation , no need to impl
    }

    @Override
    public PaymentHandler clone() {
        // The clone wraps the same provider, and its extras are copied again from the provider.
        // Entries added only to this handler's extras are not carried over.
        return new GooglePayChannel(this.context, this.callback, this.baseChannel);
    }

    @Override
    public void launch(Context activity, SkuItem skuItem, PaymentHolder holder) {
        if (baseChannel != null) {
            baseChannel.launch(activity, skuItem, holder);
        } else {
            ((PaymentManager) callback).showPaymentUnavailable(skuItem, "base channel null", null);
        }

    }


    @Override
    public void dismissLoading() {
        if (null != baseChannel) {
            baseChannel.dismissLoading();
        }
    }


    @Override
    public void reset() {
        super.reset();
        this.baseChannel = null;
    }

    @Override
    public String getType() {
        return "GOOGLEPAY";
    }
}
