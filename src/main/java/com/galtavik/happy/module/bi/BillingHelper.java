/*
 * Wraps a billing client behind a small state machine and routes its callbacks to optional
 * listeners. create() builds the client on the application context with a purchase-update
 * listener. connect() sets serviceState to CONNECTING and hands clientStateListener to the client;
 * the response code that comes back then sets serviceState and may schedule a delayed reconnect on
 * the main thread. Purchase, subscribe and upgrade calls need an Activity and report a nonzero
 * immediate code to purchasesListener. Purchase lists, from queryPurchases or from updates, pass
 * through filterPurchases, which keeps only entries whose signature checks out against publicKey
 * and keys them by purchase.c().
 */
package com.galtavik.happy.module.bi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.galtavik.happy.module.bi.iab.SignatureVerifier;
import com.galtavik.happy.module.bi.iab.listener.ConnectionListener;
import com.galtavik.happy.module.bi.iab.listener.ConsumeListener;
import com.galtavik.happy.module.bi.iab.listener.PurchasesListener;
import com.galtavik.happy.module.bi.iab.listener.SkuDetailsListener;
import com.galtavik.happy.module.bi.iab.model.SkuQueryCallback;
import com.galtavik.happy.module.bi.iab.model.SkuType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingHelper {

    com.android.billingclient.api.a_2 billingClient;
    /**
     * Each of these listeners is null-checked before use, so leaving one unset just drops that
     * kind of callback.
     */
    ConnectionListener connectionListener;
    ConsumeListener consumeCallback;
    PurchasesListener purchasesListener;
    SkuDetailsListener skuDetailsListener;

    private String publicKey;

    public enum ServiceState {
        STOP, CONNECTING, CONNECTED, DISCONNECTED, UNAVAILABLE, ERROR
    }

    /**
     * Retry budget: an Activity context gets 1 reconnect attempt and any other context gets 5. The
     * constructor and every setup with code 0 reset retryCount to this choice.
     */
    private final int minRetryCount = 1;
    private final int maxRetryCount = 5;
    // delay between retries: 3 seconds
    private final int retryDelaySeconds = 3;

    private boolean retryEnabled = true;
    public ServiceState serviceState = ServiceState.STOP;
    int retryCount;
    Handler mainHandler;
    /**
     * Checked by retryConnect; once true, no further reconnect is scheduled.
     */
    AtomicBoolean disposed = new AtomicBoolean(false);
    boolean isActivityContext = false;

    private BillingHelper(Context context, String publicKey) {
        this.publicKey = publicKey;
        // The Activity check only picks the retry budget; the client itself is built on
        // getApplicationContext() rather than on the passed context.
        isActivityContext = context instanceof Activity;
        retryCount = isActivityContext ? minRetryCount : maxRetryCount;
        mainHandler = new Handler(Looper.getMainLooper());
        Context appContext = context.getApplicationContext();
        com.android.billingclient.api.a_2.a_3 builder =
                new com.android.billingclient.api.a_2.a_3(appContext, null);
        // purchasesUpdatedListener is a field initializer, which Java runs before the constructor
        // body, so it is already non-null here and the check on builder.b passes.
        builder.b = purchasesUpdatedListener;
        if (builder.a == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.b == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        billingClient = new com.android.billingclient.api.b_2(builder.a, builder.b);
    }

    public static BillingHelper create(Context context, String publicKey) {
        return new BillingHelper(context, publicKey);
    }

    /**
     * Only ERROR, STOP or DISCONNECTED allow a new attempt. While CONNECTING or CONNECTED, or
     * after UNAVAILABLE, the call does nothing, so repeated calls don't stack attempts.
     */
    public final void connect() {
        // connect
        boolean can = false;
        switch (serviceState) {
            case ERROR:
            case STOP:
            case DISCONNECTED:
                can = true;
                break;
        }
        if (can) {
            // The state changes before the listener is handed over, so a second connect() made
            // before a response arrives is ignored.
            serviceState = ServiceState.CONNECTING;
            billingClient.a(clientStateListener);
        }
    }

    public final void purchaseInApp(Context context, String sku) {
        requireActivity(context, "invalid context to purchase sku.");

        d.a_2 startPurchaseParams = d.a();
        startPurchaseParams.b = SkuType.INAPP.toString();
        startPurchaseParams.a = sku;
        d purchaseParams = startPurchaseParams.a();
        // Only the returned code is handled here: a nonzero value becomes an error callback
        // through notifyError.
        int responseCode = billingClient.a((Activity) context, purchaseParams);
        notifyError(responseCode);
    }

    public final void subscribe(Context context, String sku) {
        requireActivity(context, "invalid context to subscribe sku.");

        d.a_2 startPurchaseParams = d.a();
        startPurchaseParams.b = SkuType.SUBS.toString();
        startPurchaseParams.a = sku;
        d purchaseParams = startPurchaseParams.a();
        int responseCode = billingClient.a((Activity) context, purchaseParams);
        notifyError(responseCode);
    }

    public final void upgradeSubscription(Context context, ArrayList<String> skuIds, String sku) {
        requireActivity(context, "invalid context to upgrade sku.");

        d.a_2 startPurchaseParams = d.a();
        startPurchaseParams.b = SkuType.SUBS.toString();
        // Only the first entry of skuIds is used for c; a null or empty list leaves c unset.
        if (skuIds != null && skuIds.size() > 0) {
            startPurchaseParams.c = skuIds.get(0);
        }
        startPurchaseParams.a = sku;
        d purchaseParams = startPurchaseParams.a();
        int responseCode = billingClient.a((Activity) context, purchaseParams);
        notifyError(responseCode);
    }

    public final void consumePurchase(g purchase) {
        if (purchase == null) {
            throw new IllegalArgumentException("purchase is null, cannot consume.");
        }
        // The outcome reaches consumeCallback through consumeListener as the purchase token plus
        // its response code.
        e consumeResponseListener = consumeListener;
        billingClient.a(purchase.e(), consumeResponseListener);
    }

    private static void requireActivity(Context context, String errorMsg) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(errorMsg);
        }
    }

    /**
     * Error callbacks carry a null map, so listeners must check the code before reading purchases.
     * Zero is treated as success and reported nowhere.
     */
    private void notifyError(int code) {
        if (code != 0) {
            if (purchasesListener != null) {
                purchasesListener.onPurchasesUpdated(new SkuQueryCallback<>(null, code));
            }
        }
    }

    /**
     * 查询已购买的Item
     *
     * @param skuType 类型：INAPP、SUBS，这里不能是List<Sku>
     * @return key=sku，value = purchase item
     */
    public final Map<String, g> queryPurchases(String skuType) {
        // A null result, or an IllegalStateException from the client, leaves purchaseItems null.
        // filterPurchases turns that into an empty map, so callers never receive null.
        List<g> purchaseItems = null;
        try {
            g.a_2 result = billingClient.a(skuType);
            purchaseItems = result != null ? result.a : null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return filterPurchases(purchaseItems);
    }

    /**
     * Example: if three purchases arrive and the second fails verification, the result is a
     * two-entry map. If two verified purchases share the same c() key, only the later one is kept.
     */
    private Map<String, g> filterPurchases(List<g> purchases) {
        Map<String, g> newList = new HashMap<>();
        if (purchases != null && purchases.size() > 0) {
            for (g purchase : purchases) {
                //verify signature with additional security
                if (!SignatureVerifier.verifyPurchase(publicKey, purchase.a, purchase.b)) {
                    continue;
                }
                newList.put(purchase.c(), purchase);
            }
        }
        return newList;
    }

    private c clientStateListener = new c() {
        @Override
        public final void a(int billingResponseCode) {
            // connectionListener is told before serviceState changes, so it still sees CONNECTING
            // inside onSetupFinished.
            SkuQueryCallback response = new SkuQueryCallback<>(billingResponseCode);
            if (connectionListener != null) {
                connectionListener.onSetupFinished(response);
            }
            // Code 0 maps to CONNECTED and restores the retry budget, -1 maps to DISCONNECTED, 3
            // maps to UNAVAILABLE, and any other code maps to ERROR. Only DISCONNECTED and ERROR
            // lead retryConnect to schedule another attempt.
            switch (response.responseCode) {
                case 0:
                    serviceState = ServiceState.CONNECTED;
                    retryCount = isActivityContext ? minRetryCount : maxRetryCount;
                    break;
                case -1:
                    serviceState = ServiceState.DISCONNECTED;
                    break;
                case 3:
                    serviceState = ServiceState.UNAVAILABLE;
                    break;
                default:
                    serviceState = ServiceState.ERROR;
                    break;
            }
            retryConnect();
        }

        @Override
        public final void a() {
            if (connectionListener != null) {
                connectionListener.onDisconnected();
            }
            // A drop marks the service DISCONNECTED, a state connect() accepts, so a retry follows
            // if the budget allows.
            serviceState = ServiceState.DISCONNECTED;
            retryConnect();
        }
    };

    private void retryConnect() {
        // Trace for a non-Activity context: retryCount starts at 5, and each run of
        // retryConnectRunnable decrements it before connecting. After five failed attempts it
        // reaches 0, and scheduling stops until a code 0 resets it.
        if (!retryEnabled || disposed.get() || retryCount <= 0) return;
        switch (serviceState) {
            case DISCONNECTED:
            case ERROR:
                // Removing any pending run first keeps at most one retry queued. The delay is 3
                // seconds, which is 3000 ms.
                mainHandler.removeCallbacks(retryConnectRunnable);
                mainHandler.postDelayed(retryConnectRunnable,
                        TimeUnit.SECONDS.toMillis(retryDelaySeconds));
                break;
        }
    }

    Runnable retryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The count drops before connect(), so an attempt is counted even when connect()
            // ignores it because the state no longer allows one.
            retryCount--;
            connect();
        }
    };
    private i purchasesUpdatedListener = new i() {
        @Override
        public final void a(int responseCode,
                           List<g> purchases) {
            // Without purchasesListener the update is dropped unfiltered. With one, purchases with
            // invalid signatures are removed before delivery, and a null list becomes an empty
            // map.
            if (purchasesListener != null) {
                //filter invalid purchases
                purchasesListener.onPurchasesUpdated(new SkuQueryCallback<>(
                                filterPurchases(purchases), responseCode));
            }
        }
    };
    l skuDetailsResponseListener = new l() {
        @Override
        public final void a(int responseCode,
                                           List<j> skuDetailsList) {
            if (skuDetailsListener != null) {
                // Details are keyed by their productId value, and a later entry with the same id
                // replaces an earlier one. An empty or null list still yields a callback with an
                // empty map.
                Map<String, j> tempMap = new HashMap<>();
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    for (j details : skuDetailsList) {
                        tempMap.put(details.a.optString("productId"), details);
                    }
                }
                skuDetailsListener.onSkuDetails(new SkuQueryCallback<>(tempMap, responseCode));
            }
        }
    };
    private e consumeListener =
            new e() {
                @Override
                public final void a(int responseCode, String purchaseToken) {
                    if (consumeCallback != null) {
                        consumeCallback.onConsumed(
                                new SkuQueryCallback<>(purchaseToken, responseCode));
                    }
                }
            };

    private h placeholderListener = new h() {
    };
}
