/*
 * Receives the subscription query made for non-VIP accounts and sends the filtered purchases
 * through handlePurchases, so they are merged and verified with the server.
 */
package app.billing.payment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class SubsPurchaseListener implements PurchasesResponseListener {

    public final GooglePayProvider provider;
    public final boolean fromUser;

    public SubsPurchaseListener(GooglePayProvider provider, boolean fromUser) {
        this.provider = provider;
        this.fromUser = fromUser;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        GooglePayProvider provider = this.provider;
        // logPrice is false, so revenue is logged only for results of the live purchase flow.
        GooglePayProvider.handlePurchases(provider, provider.billingHelper.filterVerifiedPurchases(purchases), fromUser, false);
    }
}
