/*
 * Handles the server's IAB verify reply for a subscription SKU. A valid reply with a live activity
 * either starts a plain subscription or upgrades the current one through the Play Billing client;
 * anything else reports the channel unavailable. The upgrade replaces the purchase held in
 * currentSubscription, using the billing manager's proration mode.
 */
package app.billing.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.billing.client.BillingManager;
import app.billing.client.UpgradeFlowListener;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;
import app.payment.PaymentManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

// Lambda for iabVerify response consumer
public final class IabVerifyConsumer implements Consumer {
    public final GooglePayProvider handler;
    public final SkuItem sku;

    public IabVerifyConsumer(GooglePayProvider handler, SkuItem sku) {
        this.handler = handler;
        this.sku = sku;
    }

    @Override
    public final void accept(Object o) {
        final GooglePayProvider self = handler;
        final SkuItem skuItem = sku;
        final VCProto.IABVerifyResponse response = (VCProto.IABVerifyResponse) o;
        // Only status 1 with a live activity proceeds, and the handler context must be an Activity
        // for this cast.
        if (response.status == 1 && ChatHelper.isActivityAlive((Activity) self.context)) {
            // An owner type equal to AppConfig.stateBusy takes the ordinary subscribe flow; any
            // other value upgrades.
            if (response.ownerType == AppConfig.stateBusy) {
                self.billingHelper.subscribe(self.context, skuItem);
            } else {
                final BillingManager bm = self.billingHelper;
                final Context ctx = self.context;
                // Token of the purchase being replaced; currentSubscription must be set or this
                // throws.
                final String oldSkuPurchaseToken = self.currentSubscription.getPurchase().getPurchaseToken();
                bm.requireActivity(ctx, "invalid context to upgrade sku.");
                // Without a billing client or a SKU, the upgrade stops silently, with no
                // unavailable report.
                if (bm.billingClient == null || skuItem == null) {
                    return;
                }
                // Cached SkuDetails let the billing flow launch at once; otherwise the details are
                // queried first.
                if (skuItem.getSkuDetail() != null) {
                    final int prorationMode = bm.getProrationMode();
                    // TextUtils.isEmpty(null) is true, so this throws whenever the old purchase
                    // token is empty.
                    if (TextUtils.isEmpty(oldSkuPurchaseToken) && TextUtils.isEmpty(null)) {
                        throw new IllegalArgumentException("Old SKU purchase token/id must be provided.");
                    }
                    final BillingFlowParams params = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuItem.getSkuDetail())
                            .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldSkuPurchaseToken(oldSkuPurchaseToken)
                                    .setReplaceSkusProrationMode(prorationMode)
                                    .build())
                            .build();
                    // The response code of the launch is handed to the billing manager for
                    // reporting.
                    bm.notifyPurchaseResult(bm.billingClient.launchBillingFlow((Activity) ctx, params).getResponseCode());
                } else {
                    final ArrayList<String> list = new ArrayList<String>();
                    list.add(skuItem.getProductId());
                    final ArrayList<String> extra = new ArrayList<String>(list);
                    // Queries the single product as a subscription. UpgradeFlowListener receives
                    // the details along with the old token and the context.
                    final SkuDetailsParams queryParams = SkuDetailsParams.newBuilder()
                            .setType("subs")
                            .setSkusList(extra)
                            .build();
                    bm.billingClient.querySkuDetailsAsync(queryParams, new UpgradeFlowListener(bm, oldSkuPurchaseToken, ctx));
                }
            }
        } else {
            ((PaymentManager) self.callback).showPaymentUnavailable(skuItem, "IabVerify invalid response", null);
        }
    }
}
