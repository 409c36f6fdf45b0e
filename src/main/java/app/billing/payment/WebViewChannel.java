/*
 * Payment handler that opens WebViewChannelActivity with a bundle of payment extras for the chosen
 * SKU. An invalid SKU is reported as unavailable through the PaymentManager host. A bundle without
 * an sku key stops the launch by throwing. clone copies the channel, the extras entries and the
 * fragment manager.
 */
package app.billing.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.payment.PaymentHost;
import app.payment.PaymentManager;
import app.payment.ui.PaymentHolder;

import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;

public class WebViewChannel extends PaymentHandler {

    public WebViewChannel(Context context, PaymentHost callback) {
        super(context, callback);
    }

    @Override
    public void begin() {

    }

    @Override
    public PaymentHandler clone() {
        WebViewChannel clone = new WebViewChannel(this.context, this.callback);
        clone.setChannel(channel);
        clone.extras.putAll(extras);
        clone.fragmentManager = this.fragmentManager;
        return clone;
    }

    @Override
    public void launch(Context context, SkuItem skuItem, PaymentHolder holder) {
        if (!isValidSku(skuItem)) {
            ((PaymentManager) callback).showPaymentUnavailable(skuItem, "invalid skuItem", null);
            return;
        }

        // buildExtras gets null for the package name here, since no installed app is picked.
        Bundle extraBundle = buildExtras(skuItem, null);

        // the web page needs the sku to start a payment
        if (!extraBundle.containsKey("sku")) {
            throw new RuntimeException("invalid sku, please set up sku PaymentExtraKey.KEY_SKU");
        }
        Intent intent = new Intent(this.context, WebViewChannelActivity.class);
        intent.putExtra("extra_bundle", extraBundle);
        // The activity is started from the handler's own context, not from the context argument of
        // launch, so that context must be able to start activities.
        this.context.startActivity(intent);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public String getType() {
        return "WEBVIEW";
    }
}
