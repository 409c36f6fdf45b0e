/*
 * Callback run with the server's IABVerifyResponse for one Google Play purchase. A valid response
 * updates the session's account info, refreshes main info and consumes in-app purchases. For a
 * cached SKU whose ownerType equals AppConfig.stateDone, it also optionally logs revenue and sends
 * event_purchase with price, currency and provider extras. Every response then decrements
 * pendingCount, and only the call that brings it to zero notifies the provider's listener.
 * Verification is logged and loading dismissed on every call.
 */
package app.billing.payment;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import app.payment.PaymentIntentUtils;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.billing.restore.model.SkuType;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;
import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import java.util.Locale;
import java.util.Map;

public class PurchaseVerifyCallback implements Callback {

    public final GooglePayProvider manager;
    public final VCProto.IabSku sku;
    public final Purchase purchase;
    public final boolean reportPrice;
    public final boolean fromUser;
    public final Map extras;
    /**
     * Single-element array used as a mutable counter, so callbacks built with the same array count
     * down together.
     */
    public final int[] pendingCount;

    public PurchaseVerifyCallback(GooglePayProvider manager, VCProto.IabSku sku, Purchase purchase, boolean reportPrice, Map extras, int[] pendingCount, boolean fromUser) {
        this.manager = manager;
        this.sku = sku;
        this.purchase = purchase;
        this.reportPrice = reportPrice;
        this.extras = extras;
        this.pendingCount = pendingCount;
        this.fromUser = fromUser;
    }

    @Override
    public void onResult(Object r) {
        VCProto.IABVerifyResponse result = (VCProto.IABVerifyResponse) r;
        // Price stays 0 and currency null when the response is invalid or the SKU is not done.
        // These values still reach logBillingVerify below.
        double price = 0;
        String currency = null;
        if (PaymentIntentUtils.isValidResponse(result)) {
            //更新gem
            SessionManager.getInstance().updateAccountInfo(result.accountInfo);
            SessionManager.getInstance().refreshMainInfo(null);

            // Only SKUs whose type string equals INAPP are consumed; other types are left
            // unconsumed.
            if (TextUtils.equals(sku.type, SkuType.INAPP.toString())) {
                //consumePurchase
                manager.billingHelper.consumePurchase(purchase);
            }

            SkuItem skuItem = manager.skuCache.flatSkus().get(sku.sku);
            if (skuItem != null && result.ownerType == AppConfig.stateDone) {
                if (reportPrice) {
                    manager.logPurchaseRevenue((SkuItem) skuItem, skuItem.getCurrency(), extras);
                }
                price = ChatHelper.microsToSeconds(skuItem.getPriceMicros());
                currency = skuItem.getCurrency();
                extras.put("extra_payment", "GOOGLE");
                // Only the first SKU of the purchase is recorded, and an empty list leaves any
                // existing sku entry in extras unchanged.
                if (!purchase.getSkus().isEmpty()) {
                    extras.put("sku", purchase.getSkus().get(0));
                }
                extras.put("extra_price_micros", String.valueOf(price));
                extras.put("extra_currency", currency);
                extras.put("root", manager.extras.getString("root"));
                extras.put("targetJid", manager.extras.getString("targetJid"));
                extras.put("story_id", manager.extras.getString("story_id"));
                extras.put("step", manager.extras.getString("step"));
                AnalyticsEvents.sendEvent("event_purchase", extras);
            }
        }
        pendingCount[0]--;
        if (pendingCount[0] == 0) {
            if (manager.listener != null) {
                // sku.type is upper-cased with Locale.US so valueOf matches a SkuType constant
                // name whatever the device locale is.
                manager.listener.onPaymentVerified(result, fromUser, SkuType.valueOf(sku.type.toUpperCase(Locale.US)), purchase);
            }
        }
        AnalyticsEvents.logBillingVerify(purchase, result, manager.getSource(), String.valueOf(price), currency);
        manager.dismissLoading();
    }
}
