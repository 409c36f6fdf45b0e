package app.billing.restore.listener;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/**
 * Receives store SKU details by SKU id; null when the store query failed.
 */
public interface Cancellable {
    void onSkuDetailsResult(Map<String, SkuDetails> details);
}
