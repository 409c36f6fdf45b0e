/*
 * Holds the app-wide billing setup: a lazily created singleton that builds a BillingManager from
 * the app's public key resource, wires its connect and consume callbacks, and starts connecting
 * each time session main info arrives. Once connected, it queries owned in-app and subscription
 * purchases and subscription history, and sends each verified purchase to
 * PaymentIntentUtils.verifyPurchase with a RestoreCallback. It also answers SkuItem lookups from a
 * map loaded from the disk SKU cache.
 */
package app.billing.client;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.billing.catalog.SkuCache;
import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;
import app.billing.restore.listener.ResultListener;
import app.billing.restore.listener.StateListener;
import app.billing.restore.model.Result;
import app.payment.PaymentManager;

import app.payment.PaymentIntentUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SkuCacheManager {
    public final BillingManager billingManager;
    public static SkuCacheManager instance;
    public Map<String, SkuItem> skuCache = null;

    public SkuCacheManager() {
        Application con = MiApp.instance;
        String publicKey = con.getString(R.string.billing_public_key);
        billingManager = new BillingManager(con, publicKey);
        // Field initializers run before the constructor body, so connectCallback and
        // restoreCallback are already set when handed over here.
        billingManager.connectCallback = connectCallback;
        billingManager.restoreCallback = restoreCallback;
        SessionManager.getInstance().addMainInfoListener(new MainInfoListener() {
            @Override
            public void onMainInfo(VCProto.MainInfoResponse info) {
                // Posted to the main looper; repeated main info does no harm because
                // startConnection does nothing while connecting or connected.
                new Handler(Looper.getMainLooper()).post(() -> billingManager.startConnection());
                PaymentManager.Builder builder = PaymentManager.builder();
                builder.context = MiApp.instance;
                builder.build().resume();
            }
        });
    }
    /**
     * The instance is created once under the class lock; later calls return it without locking.
     */
    public static SkuCacheManager getInstance() {
        if (instance == null) {
            synchronized (SkuCacheManager.class) {
                if (instance == null) {
                    instance = new SkuCacheManager();
                }
            }
        }
        return instance;
    }

    public StateListener connectCallback = new StateListener() {
        @Override
        public void onResult(Result i) {
            // Only a successful setup triggers the queries; each purchase query has its own
            // listener, which tags results "inapp" or "subs".
            if (i.isSuccess()) {
                billingManager.queryPurchasesAsync(BillingClient.SkuType.INAPP, new InAppQueryListener(SkuCacheManager.this));
                billingManager.queryPurchasesAsync(BillingClient.SkuType.SUBS, new SubsQueryListener(SkuCacheManager.this));

                // History results go to BillingManager.purchaseHistoryListener, which does nothing
                // unless purchaseHistoryCallback is set.
                billingManager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS,
                        billingManager.purchaseHistoryListener);
            }
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Returns null for an empty id or when the disk cache has no data. On first use it merges
     * every inner map of the disk cache into one map keyed by product id; if an id appears in two
     * inner maps, the one iterated later wins.
     */
    public final SkuItem getSkuItem(String productId) {
        if (TextUtils.isEmpty(productId)) return null;
        if (skuCache == null) {
            skuCache = new HashMap<>();
            Map<Integer, Map<String, SkuItem>> data = new SkuCache(null).loadFromCache();
            // skuCache is reset when the disk cache is empty, so the next lookup reads it again.
            if (data == null || data.isEmpty()) {
                skuCache = null;
                return null;
            }
            Collection<Map<String, SkuItem>> maps = data.values();
            for (Map<String, SkuItem> map : maps) {
                if (map == null || map.isEmpty()) continue;
                skuCache.putAll(map);
            }
        }
        return skuCache != null && !skuCache.isEmpty() ? skuCache.get(productId) : null;
    }

    public ResultListener restoreCallback = new ResultListener() {
        @Override
        public void onResult(Result<String> result) {
            // Every consume result is logged under the label "restore".
            AnalyticsEvents.logBillingConsume(result, "restore");
        }
    };

    /**
     * Each verified purchase that has a SKU is checked through PaymentIntentUtils with its first
     * SKU, token and type, and gets its own RestoreCallback carrying that purchase.
     */
    public static void reportPurchases(SkuCacheManager manager, Map<String, Purchase> purchaseMap, String skuType) {
        if (purchaseMap.isEmpty()) return;
        Collection<Purchase> purchaseInfoCollection = purchaseMap.values();
        for (Purchase purchase : purchaseInfoCollection) {
            if (purchase.getSkus().isEmpty()) continue;
            RestoreCallback restoreCallback = new RestoreCallback(manager, skuType, purchase);
            PaymentIntentUtils.verifyPurchase(purchase.getSkus().get(0), purchase.getPurchaseToken(), skuType, "", "", restoreCallback);
        }
    }

}
