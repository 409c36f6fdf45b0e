/*
 * Receives the SKU details query result and starts the billing purchase flow for the first
 * returned SKU only. It then passes the launch response code to the owning BillingManager. The
 * stored context is cast to Activity, so it must be one.
 */
package app.billing.client;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PurchaseUpdateListener implements SkuDetailsResponseListener {

    public final BillingManager owner;
    public final Context context;

    public PurchaseUpdateListener(BillingManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null or empty list starts no flow and reports nothing to the owner.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            BillingResult result = owner.billingClient.launchBillingFlow((Activity) context, params);
            owner.notifyPurchaseResult(result.getResponseCode());
        }
    }
}
