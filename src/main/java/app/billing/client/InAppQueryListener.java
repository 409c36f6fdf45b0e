/*
 * Receives in-app purchase query results, keeps only signature-verified purchases through the
 * manager's BillingManager, and passes them to SkuCacheManager.reportPurchases tagged "inapp",
 * ignoring the response code.
 */
package app.billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class InAppQueryListener implements PurchasesResponseListener {
    public final SkuCacheManager manager;

    public InAppQueryListener(SkuCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchaseList) {
        SkuCacheManager.reportPurchases(manager,
                manager.billingManager.filterVerifiedPurchases(purchaseList),
                "inapp");
    }
}
