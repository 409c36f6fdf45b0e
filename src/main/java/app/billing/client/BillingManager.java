/*
 * Wraps a Play Billing client: it connects with retries, checks purchase signatures against an RSA
 * public key, launches subscription flows, and forwards query, purchase and consume results to
 * callback fields that callers set. Setup results go through connectionStartListener, which
 * updates connectionState and then calls scheduleReconnect. scheduleReconnect posts reconnectTask,
 * which calls startConnection again until retryCount runs out. Purchase updates pass through
 * filterVerifiedPurchases, so callers only see purchases whose signature checks out, keyed by
 * their first SKU.
 */
package app.billing.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.billing.gems.SessionManager;
import app.billing.restore.listener.Cancellable;
import app.billing.restore.listener.Dismissable;
import app.billing.restore.listener.ResultListener;
import app.billing.restore.listener.Retryable;
import app.billing.restore.listener.StateListener;
import app.billing.restore.model.Result;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galtavik.happy.module.billing.model.SkuItem;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BillingManager {
    /**
     * Handler on the main looper; it runs reconnectTask, so retries always start on the main
     * thread.
     */
    public Handler mainHandler;
    /**
     * Remaining reconnect attempts: 1 when built from an Activity, 5 otherwise, and reset to that
     * value on each successful connection.
     */
    public int retryCount;
    /**
     * Base64 X.509 RSA public key used by filterVerifiedPurchases; when it is empty, no purchase
     * verifies.
     */
    public String publicKey;
    public boolean fromActivity = false;

    /**
     * Callback fields are read each time a result arrives, so they can be set or replaced after
     * construction; a null field drops that result.
     */
    public Dismissable purchasesCallback;
    public Cancellable skuDetailsCallback;
    public Retryable purchaseHistoryCallback;

    public StateListener connectCallback;
    public ResultListener restoreCallback;

    /**
     * Read only by scheduleReconnect: once true, no further retry is posted.
     */
    public AtomicBoolean disposed = new AtomicBoolean(false);
    /**
     * Starts at STOP; startConnection acts only from STOP, DISCONNECTED or ERROR, so CONNECTING,
     * CONNECTED and UNAVAILABLE all block a second connect.
     */
    public ConnectionState connectionState = ConnectionState.STOP;

    public BillingClient billingClient;
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            if (purchasesCallback != null) {
                // The response code is passed even when nothing verifies, so the callback then
                // gets an empty map rather than no call.
                purchasesCallback.onPurchaseResult(new Result<>(filterVerifiedPurchases(purchases), result.getResponseCode()));
            }
        }
    };
    /**
     * Returns a new map from first SKU to purchase, holding only purchases whose SHA1withRSA
     * signature over the original JSON checks out against publicKey; null or empty input gives an
     * empty map. If two verified purchases share a first SKU, the later one in the list replaces
     * the earlier.
     */
    public Map<String, Purchase> filterVerifiedPurchases(List<Purchase> purchases) {
        // 过滤出已验证内容
        Map<String, Purchase> verifiedPurchaseMap = new HashMap<>();
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                // Checks the purchase signature against the app's public key
                boolean verifiedSuccess = false;
                String signedData = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(publicKey)
                        && !TextUtils.isEmpty(signature)) {
                    PublicKey key;
                    try {
                        byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
                        // The key is decoded again for each purchase; a key that is not a valid
                        // X.509 encoding makes the whole method throw IllegalArgumentException
                        // instead of skipping that purchase.
                        key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    } catch (InvalidKeySpecException e) {
                        throw new IllegalArgumentException(e);
                    }
                    byte[] signatureBytes = null;
                    try {
                        signatureBytes = Base64.decode(signature, Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        // malformed signature: the purchase stays unverified
                    }
                    if (signatureBytes != null) {
                        try {
                            Signature verifier = Signature.getInstance("SHA1withRSA");
                            verifier.initVerify(key);
                            // getBytes uses the platform default charset to turn the JSON into the
                            // bytes the signature covers.
                            verifier.update(signedData.getBytes());
                            verifiedSuccess = verifier.verify(signatureBytes);
                        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                            // Any verifier failure counts as unverified, so that purchase is
                            // skipped rather than thrown.
                            verifiedSuccess = false;
                        }
                    }
                }
                if (!verifiedSuccess) {
                    continue;
                }
                // A verified purchase with no SKU is left out, since the map needs a key.
                if (purchase.getSkus().size() > 0) {
                    verifiedPurchaseMap.put(purchase.getSkus().get(0), purchase);
                }
            }
        }
        return verifiedPurchaseMap;
    }

    public BillingClientStateListener connectionStartListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            Result result = new Result<>(billingResult.getResponseCode());
            // connectCallback hears the result before connectionState changes, so during that call
            // the state still reads CONNECTING.
            if (connectCallback != null) {
                connectCallback.onResult(result);
            }
            // Codes map as: -1 to DISCONNECTED, 0 to CONNECTED, 3 to UNAVAILABLE, and any other
            // code to ERROR; only DISCONNECTED and ERROR lead scheduleReconnect to post a retry.
            switch (result.code) {
                case -1:
                    connectionState = ConnectionState.DISCONNECTED;
                    break;
                case 0:
                    connectionState = ConnectionState.CONNECTED;
                    // Refilling the budget gives a later failure the full number of retries again.
                    retryCount = fromActivity ? 1 : 5;
                    break;
                case 3:
                    connectionState = ConnectionState.UNAVAILABLE;
                    break;
                default:
                    connectionState = ConnectionState.ERROR;
                    break;
            }
            // Called for every outcome; scheduleReconnect itself ignores every state but
            // DISCONNECTED and ERROR.
            scheduleReconnect(BillingManager.this);
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    };

    public SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
            if (skuDetailsCallback != null) {
                Map<String, SkuDetails> dataMap = new HashMap<>();
                if (null != skuDetailsList && !skuDetailsList.isEmpty()) {
                    for (SkuDetails details : skuDetailsList) {
                        dataMap.put(details.getSku(), details);
                    }
                }
                int responseCode = result.getResponseCode();
                // OK yields the map, empty if no details came back; any other code yields null, so
                // callers can tell a failed query from an empty one.
                skuDetailsCallback.onSkuDetailsResult(responseCode == BillingClient.BillingResponseCode.OK ? dataMap : null);
            }
        }
    };

    public PurchaseHistoryResponseListener purchaseHistoryListener = new PurchaseHistoryResponseListener() {
        @Override
        public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchaseHistoryRecords) {
            if (purchaseHistoryCallback != null) {
                Map<String, PurchaseHistoryRecord> dataMap = new HashMap<>();
                if (null != purchaseHistoryRecords && !purchaseHistoryRecords.isEmpty()) {
                    for (PurchaseHistoryRecord data : purchaseHistoryRecords) {
                        if (!data.getSkus().isEmpty()) {
                            // Records without SKUs are skipped; among records sharing a first SKU,
                            // the last one kept wins.
                            dataMap.put(data.getSkus().get(0), data);
                        }
                    }
                }
                boolean success = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                // The map is delivered even when success is false.
                purchaseHistoryCallback.onPurchaseHistoryResult(success, dataMap);
            }
        }
    };

    public BillingManager(Context context, String publicKey) {
        this.publicKey = publicKey;
        fromActivity = context instanceof Activity;
        retryCount = fromActivity ? 1 : 5;
        mainHandler = new Handler(Looper.getMainLooper());
        // Purchase updates from the client go to purchasesUpdatedListener, so every update is
        // signature-filtered before callers see it.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Throws IllegalArgumentException with message e unless context is an Activity, which the
     * later cast for launchBillingFlow relies on.
     */
    public final void requireActivity(Context context, String e) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isReady() {
        return billingClient.isReady();
    }

    /**
     * Moving to CONNECTING first makes repeated calls during a pending setup do nothing; from
     * UNAVAILABLE this never reconnects.
     */
    public void startConnection() {
        switch (connectionState) {
            case STOP:
            case DISCONNECTED:
            case ERROR:
                connectionState = ConnectionState.CONNECTING;
                billingClient.startConnection(connectionStartListener);
        }
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        try {
            // If the client throws IllegalStateException, it is only logged and the listener is
            // never called.
            billingClient.queryPurchasesAsync(type, listener);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads prorationMode from the session's main info; values outside 0..4, such as 7 or -1, fall
     * back to 0, as does missing main info.
     */
    public int getProrationMode() {
        int prorationMode = 0;
        if (SessionManager.getInstance().getMainInfo() != null) {
            prorationMode = SessionManager.getInstance().getMainInfo().prorationMode;
            if (prorationMode < 0 || prorationMode > 4) {
                prorationMode = 0;
            }
        }
        return prorationMode;
    }

    public void subscribe(final Context context, SkuItem skuItem) {
        // Checked before the null guard, so a non-Activity context throws even when skuItem is
        // null.
        requireActivity(context, "invalid context to subscribe sku.");
        if (billingClient == null || skuItem == null) {
            return;
        }
        if (skuItem.getSkuDetail() != null) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuItem.getSkuDetail()).build();
            BillingResult result = billingClient.launchBillingFlow((Activity) context, params);
            // Only a failed launch is reported here; completed purchases arrive through
            // purchasesUpdatedListener.
            notifyPurchaseResult(result.getResponseCode());
        } else {
            // Without cached details, the subscription details for the product id are fetched
            // first and the flow launches with the first match; if none come back, nothing is
            // reported.
            List<String> skuList = new ArrayList<>();
            skuList.add(skuItem.getProductId());
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams params = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        BillingResult flowResult = billingClient.launchBillingFlow((Activity) context, params);
                        notifyPurchaseResult(flowResult.getResponseCode());
                    }
                }
            });
        }
    }

    public void consumePurchase(Purchase purchase) {
        if (purchase == null) {
            throw new IllegalArgumentException("purchase is null, cannot consume.");
        }
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        // The consume outcome reaches restoreCallback through purchaseUpdateListener, carrying the
        // token and response code.
        billingClient.consumeAsync(consumeParams, purchaseUpdateListener);
    }

    public ConsumeResponseListener purchaseUpdateListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult responseCode, String purchaseToken) {
            if (restoreCallback != null) {
                restoreCallback.onResult(new Result<>(purchaseToken, responseCode.getResponseCode()));
            }
        }
    };

    /**
     * Reports only non-OK codes, with a null purchase map, leaving OK to purchasesUpdatedListener
     * so a success is not reported twice.
     */
    public final void notifyPurchaseResult(int responseCode) {
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            if (purchasesCallback != null) {
                purchasesCallback.onPurchaseResult(new Result<>(null, responseCode));
            }
        }
    }

    /**
     * Delay in seconds before each reconnect attempt, posted as 3000 ms.
     */
    private final static int RETRY_CONNECT_PERIOD = 3;

    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // Trace for a non-Activity context starting at 5: each failed setup posts this task
            // while the count is above 0, so after the first attempt there are up to 5 retries,
            // the last bringing the count to 0 and stopping further posts; from an Activity there
            // is 1.
            retryCount--;
            startConnection();
        }
    };

    public static void scheduleReconnect(BillingManager billingManager) {
        if (billingManager.disposed.get() || billingManager.retryCount <= 0) return;
        switch (billingManager.connectionState) {
            case DISCONNECTED:
            case ERROR:
                // Removing first keeps at most one reconnect pending, even if setup reports
                // failure more than once.
                billingManager.mainHandler.removeCallbacks(billingManager.reconnectTask);
                billingManager.mainHandler.postDelayed(billingManager.reconnectTask,
                        TimeUnit.SECONDS.toMillis(RETRY_CONNECT_PERIOD));
                break;
            default:
                break;
        }
    }

    /**
     * States held in connectionState; startConnection and scheduleReconnect each switch on them.
     */
    public enum ConnectionState {
        STOP, CONNECTING, CONNECTED, DISCONNECTED, UNAVAILABLE, ERROR
    }
}
