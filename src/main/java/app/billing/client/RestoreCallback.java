/*
 * Handles the server's verify response for a purchase being restored. A valid response updates the
 * account and consumes inapp purchases. When the owner type is AppConfig.stateDone and the SKU is
 * known, it also logs purchase events priced with the item's discount. All other cases then end in
 * a restore verify log carrying price and currency when the SKU is known. The exception is a valid
 * subs response with owner type AppConfig.stateIdle.
 */
package app.billing.client;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.payment.PaymentIntentUtils;
import app.config.AppConfig;
import app.util2.Callback;

import com.android.billingclient.api.Purchase;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import java.util.Map;

public class RestoreCallback implements Callback<VCProto.IABVerifyResponse> {
    public final SkuCacheManager manager;
    public final String skuType;
    public final Purchase purchase;

    public RestoreCallback(SkuCacheManager manager, String skuType, Purchase purchase) {
        this.manager = manager;
        this.skuType = skuType;
        this.purchase = purchase;
    }

    @Override
    public void onResult(VCProto.IABVerifyResponse response) {
        if (PaymentIntentUtils.isValidResponse(response)) {
            // 更新本地数据
            SessionManager.getInstance().updateAccountInfo(response.accountInfo);
            // Only purchases of type inapp are consumed here; subs are never consumed by this
            // callback.
            if (TextUtils.equals(skuType, "inapp")) {
                manager.billingManager.consumePurchase(purchase);
            }
            if (TextUtils.equals(skuType, "subs")
                    && (response.ownerType == AppConfig.stateIdle)) {
                // This return also skips the verify log at the end, so such a response is not
                // logged at all.
                return;
            } else {
                // Only the first SKU of the purchase is looked up, so a multi-SKU purchase is
                // priced by that one.
                String sku = purchase.getSkus().get(0);
                SkuItem skuItem = manager.getSkuItem(sku);
                if (skuItem != null && response.ownerType == AppConfig.stateDone) {
                    Map<String, String> bundle = ChatHelper.buildPurchaseParams(purchase);
                    float logPurchasediscount = skuItem.getLogPurchasediscount();
                    // Logged value is price micros times the discount factor, then converted; e.g.
                    // 4990000 micros at 0.5 gives 2495000 micros before conversion.
                    AnalyticsEvents.logFacebookPurchase(ChatHelper.microsToSeconds(
                                    (long) (skuItem.getPriceMicros() * logPurchasediscount)),
                            skuItem.getCurrency(), bundle);
                    // The payment and root keys are added only after the first log call has
                    // received the map.
                    bundle.put("extra_payment", "GOOGLEPAY");
                    bundle.put("root", "restore");
                    AnalyticsEvents.sendEvent("event_purchase", bundle);
                }
            }
        }

        // Runs for invalid responses too. Any exception while looking up the SKU or price falls
        // back to logging without price and currency.
        try {
            SkuItem skuItem = manager.getSkuItem(purchase.getSkus().get(0));
            if (skuItem != null) {
                long priceMicros = skuItem.getPriceMicros();
                String microsToSeconds = String.valueOf(ChatHelper.microsToSeconds(priceMicros));
                String currency = skuItem.getCurrency();
                AnalyticsEvents.logBillingVerify(purchase, response, "restore",
                        microsToSeconds, currency);
            } else {
                AnalyticsEvents.logBillingVerify(purchase, response, "restore",
                        null, null);
            }
        } catch (Exception e) {
            AnalyticsEvents.logBillingVerify(purchase, response, "restore",
                    null, null);
        }
    }
}
