/*
 * Handles the subscription query made for VIP accounts by merging the filtered purchases into the
 * provider's owned purchases, with no server verification.
 */
package app.billing.payment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class OwnedPurchasesListener implements PurchasesResponseListener {

    public final GooglePayProvider provider;

    public OwnedPurchasesListener(GooglePayProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        GooglePayProvider provider = this.provider;
        // The result code is not checked; an empty filtered map leaves purchaseMap unchanged.
        provider.mergeOwnedPurchases(provider.billingHelper.filterVerifiedPurchases(purchases));
    }
}
