/*
 * Billing callbacks that PaymentManager hands to its GooglePayProvider. One reports a verification
 * response with a success flag, the sku type and the Play purchase; the other reports loaded
 * products grouped by an integer key.
 */
package app.payment;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import app.billing.restore.model.SkuType;

import java.util.List;
import java.util.Map;

public interface PaymentListener {
    void onPaymentVerified(
            VCProto.IABVerifyResponse result,
            boolean success,
            SkuType skuType,
            com.android.billingclient.api.Purchase extraData);

    void onProductsLoaded(
            Map<Integer, List<SkuItem>> products);
}
