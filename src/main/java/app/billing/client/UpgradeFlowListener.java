/*
 * Launches a subscription replacement flow once SKU details arrive. The first returned details
 * become the new subscription, oldSku is sent as the old purchase token, and the proration mode
 * comes from BillingManager.getProrationMode. A failed launch is reported through
 * notifyPurchaseResult; a null or empty details list does nothing.
 */
package app.billing.client;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class UpgradeFlowListener implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final String oldSku;
    public final Context context;

    public UpgradeFlowListener(BillingManager manager, String oldSku, Context context) {
        this.manager = manager;
        this.oldSku = oldSku;
        this.context = context;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            String oldSkuPurchaseToken = oldSku;
            String oldSkuPurchaseId = null;
            int prorationMode = manager.getProrationMode();
            // oldSkuPurchaseId is always null here, so this throws exactly when oldSku is null or
            // empty, and it throws from inside the details callback.
            if (TextUtils.isEmpty(oldSkuPurchaseToken) && TextUtils.isEmpty(oldSkuPurchaseId)) {
                throw new IllegalArgumentException("Old SKU purchase token/id must be provided.");
            }
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(skuDetailsList.get(0));
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(oldSkuPurchaseToken)
                    .setReplaceSkusProrationMode(prorationMode)
                    .build());
            BillingFlowParams params = builder.build();

            // The stored context is cast to Activity; any other context type fails the cast.
            BillingResult flowResult = manager.billingClient.launchBillingFlow((Activity) context, params);
            manager.notifyPurchaseResult(flowResult.getResponseCode());
        }
    }
}
