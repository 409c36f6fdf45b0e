package app.billing.restore.listener;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.Map;

/**
 * Receives the purchase history by first SKU; callers that never query the history keep the
 * default, which ignores it.
 */
public interface Retryable {
    default void onPurchaseHistoryResult(boolean success, Map<String, PurchaseHistoryRecord> records) {
    }
}
