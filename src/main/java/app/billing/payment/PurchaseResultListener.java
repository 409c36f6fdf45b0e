/*
 * Receives the in-app purchase query from queryInventory and passes the filtered purchases to
 * handlePurchases, keeping the caller's fromUser flag.
 */
package app.billing.payment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class PurchaseResultListener implements PurchasesResponseListener {

    public final GooglePayProvider provider;
    public final boolean fromUser;

    public PurchaseResultListener(GooglePayProvider provider, boolean fromUser) {
        this.provider = provider;
        this.fromUser = fromUser;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        GooglePayProvider provider = this.provider;
        // logPrice is false, so purchases found by this query are verified without logging
        // revenue.
        GooglePayProvider.handlePurchases(provider, provider.billingHelper.filterVerifiedPurchases(purchases), fromUser, false);
    }
}
