package app.billing.restore.listener;

import com.android.billingclient.api.Purchase;

import java.util.Map;

import app.billing.restore.model.Result;

/**
 * Receives the outcome of a purchase flow: the verified purchases by first SKU, or a failure code
 * with no purchases.
 */
public interface Dismissable {
    void onPurchaseResult(Result<Map<String, Purchase>> result);
}
