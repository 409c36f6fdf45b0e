/*
 * Receives subscription purchase query results, keeps only signature-verified purchases through
 * the manager's BillingManager, and passes them to SkuCacheManager.reportPurchases tagged "subs",
 * ignoring the response code.
 */
package app.billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class SubsQueryListener implements PurchasesResponseListener {
    public final SkuCacheManager manager;

    public SubsQueryListener(SkuCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult responseCode, List<Purchase> purchases) {
        SkuCacheManager.reportPurchases(manager,
                manager.billingManager.filterVerifiedPurchases(purchases),
                "subs");
    }
}
