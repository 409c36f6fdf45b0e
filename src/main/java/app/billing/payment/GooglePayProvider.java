/*
 * Connects the app's payment flow to Google Play Billing: begin() builds the BillingManager and
 * wires its callbacks, release() starts the connection and loads the sku catalog, and launch()
 * starts an in-app purchase or subscription for a chosen SkuItem. When setup succeeds, store
 * details and owned purchases are queried, and purchases flow through handlePurchases, which
 * merges them into purchaseMap and sends each known one to the server for verification.
 * dispatchSkus combines the shared purchaseMap and skuCache into sorted per-placement lists, picks
 * currentSubscription, and posts the lists to the listener on the main thread. reset() tears the
 * connection and subscriptions down.
 */
package app.billing.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import app.payment.PaymentIntentUtils;

import app.config.AppConfig;
import app.databinding.BaseWrapperBinding;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.payment.PaymentHost;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.analytics.PaymentPlacement;
import app.billing.catalog.CacheMapHandler;
import app.billing.catalog.MainInfoCallback;
import app.billing.catalog.SkuCache;
import app.billing.catalog.SkuCacheListener;
import app.billing.catalog.SkuCacheMapper;
import app.billing.client.BillingManager;
import app.billing.client.Restorable;
import app.billing.client.PurchaseUpdateListener;
import app.billing.restore.listener.Cancellable;
import app.billing.restore.listener.Dismissable;
import app.billing.restore.listener.ResultListener;
import app.billing.restore.listener.Retryable;
import app.billing.restore.listener.StateListener;
import app.billing.restore.model.Result;
import app.billing.restore.model.SkuType;
import app.payment.ui.PaymentHolder;
import app.main.core.module.util.ChatHelper;
import app.module.dialog.DialogDismissClickListener;
import app.rx.functions.EmptyErrorConsumer;
import app.util2.AppUtils;
import app.dialog2.ProgressDialog;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GooglePayProvider extends PaymentHandler implements SkuCacheListener {

    public static final String TAG = "k";
    /**
     * Cast to PaymentManager in billingListener, so it must be one.
     */
    public final Restorable restorable;
    /**
     * Owned purchases merged from queries and purchase results; dispatchSkus looks items up here
     * by product id, and consumeListener removes entries by purchase token.
     */
    public final Map<String, Purchase> purchaseMap = new HashMap<>();
    /**
     * Built with this provider as its listener; release() fills it and reset() clears its
     * placement map.
     */
    public final SkuCache skuCache = new SkuCache(this);
    /**
     * Main-looper handler used to post product lists; reset() nulls it, after which dispatchSkus
     * stops posting.
     */
    public Handler mainHandler;
    /**
     * Created in begin(); release(), launch() and querySkuDetails() dereference it, so begin must
     * run first.
     */
    public BillingManager billingHelper;
    /**
     * Verify requests started by handlePurchases and launch; reset() disposes them together.
     */
    public Set<Disposable> disposables = new HashSet<>();
    public final PaymentListener listener;
    /**
     * Longest auto-renewing owned subscription found by dispatchSkus; when set, launch() sends a
     * server request carrying its purchase token instead of opening the store flow.
     */
    public SkuItem currentSubscription;

    public GooglePayProvider(Context context, PaymentHost callback, PaymentListener listener, Restorable restorable) {
        super(context, callback);
        this.listener = listener;
        this.restorable = restorable;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Merges every purchase into purchaseMap, then sends each purchase whose first sku is in the
     * cached IabSku catalog to the server for verification. Params are built from the purchase,
     * then the provider's extras, then source and source_type, so those two override extras of the
     * same name. For example, two purchases with only one known sku start one verify request; when
     * none is known, or the map is null or empty, the loading dialog is dismissed here.
     */
    public static void handlePurchases(GooglePayProvider provider, Map<String, Purchase> map, boolean fromUser, boolean logPrice) {
        if (map != null && map.size() > 0) {
            final Map<String, VCProto.IabSku> iabSkusMap = provider.skuCache.iabSkusByKey();
            // One-element array so every PurchaseVerifyCallback shares the same counter as this
            // loop.
            final int[] taskCount = {0};
            provider.mergeOwnedPurchases(map);
            VCProto.MainInfoResponse resp = SessionManager.getInstance().getMainInfo();
            // When main info asks for verify logging, revenue is not logged here; with no main
            // info, logVerify is false.
            boolean logVerify = resp != null && resp.logPurchaseVerify;

            for (Purchase purchase : map.values()) {
                // A purchase with no skus cannot be matched to the catalog and is skipped without
                // verification.
                if (purchase.getSkus().isEmpty()) {
                    continue;
                }
                Object sku = purchase.getSkus().get(0);
                VCProto.IabSku iabSku = iabSkusMap.get(sku);
                if (iabSku == null) {
                    continue;
                }
                Map<String, String> params = ChatHelper.buildPurchaseParams(purchase);

                Bundle current = provider.extras;
                Map<String, String> extraInfo;
                if (current == null) {
                    extraInfo = new HashMap<>();
                } else {
                    extraInfo = new HashMap<>();
                    for (String key : current.keySet()) {
                        // Every extra is read with getString, so a value stored as another type
                        // comes through as null.
                        extraInfo.put(key, current.getString(key));
                    }
                }
                params.putAll(extraInfo);
                params.put("source", provider.getSource());
                params.put("source_type", provider.getSourceType());

                // Revenue is logged only when logPrice is set and the sku has a cached SkuItem.
                if (!logVerify && logPrice) {
                    Map<String, SkuItem> skuItemMap = provider.skuCache.flatSkus();
                    SkuItem skuItem = skuItemMap.get(iabSku.sku);
                    if (skuItem != null) {
                        skuItem.getPriceMicros();
                        provider.logPurchaseRevenue(skuItem, skuItem.getCurrency(), params);
                    }
                }
                taskCount[0]++;
                Disposable disposable = PaymentIntentUtils.verifyPurchase((String) purchase.getSkus().get(0),
                        purchase.getPurchaseToken(), iabSku.type, provider.getSourceType(), provider.extras.getString("sid"),
                        new PurchaseVerifyCallback(provider, iabSku, purchase, logVerify, params, taskCount, fromUser));
                if (disposable != null) {
                    provider.disposables.add(disposable);
                }

            }
            if (taskCount[0] == 0) {
                provider.dismissLoading();
            }
        } else {
            provider.dismissLoading();
        }
    }

    /**
     * Starts two asynchronous purchase queries: in-app purchases always go through handlePurchases
     * via PurchaseResultListener, while subscriptions are verified only for non-VIP accounts and
     * for VIP accounts are only merged into purchaseMap.
     */
    public static void queryInventory(GooglePayProvider provider, boolean fromUser) {
        provider.billingHelper.queryPurchasesAsync(SkuType.INAPP.toString(), new PurchaseResultListener(provider, fromUser));
        if (AccountManager.getInstance().isVip()) {
            provider.billingHelper.queryPurchasesAsync(SkuType.SUBS.toString(), new OwnedPurchasesListener(provider));
        } else {
            provider.billingHelper.queryPurchasesAsync(SkuType.SUBS.toString(), new SubsPurchaseListener(provider, fromUser));
        }
    }

    @Override
    public PaymentHandler clone() {
        // Builds a GooglePayChannel from this provider's context and callback plus the provider
        // itself.
        return new GooglePayChannel(context, callback, this);
    }

    /**
     * Creates the billing manager with the public key resource and wires this provider's
     * listeners; purchase and restore callbacks are attached only when the context is an Activity,
     * otherwise those results never reach purchaseListener or consumeListener.
     */
    @Override
    public void begin() {
        billingHelper = new BillingManager(context, MiApp.instance.getString(R.string.billing_public_key));
        billingHelper.connectCallback = billingListener;
        if (context instanceof Activity) {
            billingHelper.purchasesCallback = purchaseListener;
            billingHelper.restoreCallback = consumeListener;
        }
        billingHelper.skuDetailsCallback = billingStateListener;
        billingHelper.purchaseHistoryCallback = skuDetailsListener;
    }

    @Override
    public String getType() {
        return "GOOGLEPAY";
    }

    /**
     * Checks run in order: an invalid sku reports unavailable; a missing or unready billing
     * manager shows the learn-more dialog; a sku with neither product id nor store details is
     * dropped; otherwise the loading dialog is shown and the in-app or subscription path runs. The
     * holder is dismissed on every path past the first check.
     */
    @Override
    public void launch(Context context, SkuItem skuItem, PaymentHolder holder) {
        if (!isValidSku(skuItem)) {
            ((PaymentManager) callback).showPaymentUnavailable(skuItem, "invalid skuItem", null);
            return;
        }
        // The click event is sent only when a billing manager exists; is_ready records its state
        // at click time.
        if (billingHelper != null) {
            boolean ready = billingHelper.isReady();
            String source = getSource();
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            if (skuItem != null) {
                params.put("type", skuItem.getType().toString());
                params.put("sku", skuItem.getProductId());
                params.put("name", skuItem.getTitle());
            } else {
                params.put("sku", "empty_sku");
            }
            params.put("source", source);
            params.put("is_ready", String.valueOf(ready));
            AnalyticsEvents.sendEvent("event_billing_click", params);
        }
        if (billingHelper == null || !billingHelper.isReady()) {
            if (ChatHelper.isActivityAlive((Activity) context)) {
                // The dialog is not cancelable, so its action button is the way it closes.
                BaseWrapperBinding binding = (BaseWrapperBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.dialog_learn_more, null, false);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setView(binding.getRoot());
                Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                dialog.show();
                binding.content.actionButton.setOnClickListener(new DialogDismissClickListener(dialog));
            }
            if (holder != null) {
                holder.owner.dismissAllowingStateLoss();
            }
            return;
        }

        // && binds tighter than ||, so the sku is dropped when it is null, or when it has both an
        // empty product id and no store details.
        if (skuItem == null || TextUtils.isEmpty(skuItem.getProductId()) && skuItem.getSkuDetail() == null) {
            if (holder != null) {
                holder.owner.dismissAllowingStateLoss();
            }
            return;
        }
        // The progress dialog is created once and reused across launches.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this.context);
        }
        loadingDialog.show(false);
        if (skuItem.getType() == SkuType.INAPP) {
            billingHelper.requireActivity(context, "invalid context to purchase sku.");
            if (billingHelper.billingClient != null) {
                // With store details present, the billing flow opens directly and its response
                // code goes to notifyPurchaseResult; otherwise the single product id is queried
                // first and PurchaseUpdateListener continues from that result.
                if (skuItem.getSkuDetail() != null) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuItem.getSkuDetail()).build();
                    billingHelper.notifyPurchaseResult(billingHelper.billingClient.launchBillingFlow((Activity) context, flowParams).getResponseCode());
                } else {
                    ArrayList<String> skus = new ArrayList<>();
                    skus.add(skuItem.getProductId());
                    ArrayList<String> skuList = new ArrayList<>(skus);
                    SkuDetailsParams skuParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(skuList).build();
                    billingHelper.billingClient.querySkuDetailsAsync(skuParams, new PurchaseUpdateListener(billingHelper, context));
                }
            }
        } else if (skuItem.getType() == SkuType.SUBS) {
            // An existing auto-renewing subscription makes this a server request carrying the
            // current subscription's type, sku and purchase token, with both outcomes handled by
            // consumers bound to the new skuItem.
            if (currentSubscription != null) {
                RequestParams params = new RequestParams();
                params.put("type", currentSubscription.getType().toString());
                params.put("sku", currentSubscription.getProductId());
                params.put("action", AppConfig.typeVideoAlias);
                params.put("purchaseToken", currentSubscription.getPurchase().getPurchaseToken());
                params.put("source_type", getSourceType());
                params.put("sid", extras.getString("sid"));
                disposables.add(ChatHelper.subscribeSimple(ApiProvider.requestIabVerify(params), new IabVerifyConsumer(this, skuItem), new IabVerifyErrorConsumer(this, skuItem)));
            } else {
                // With no current subscription, the manager starts the store subscription flow.
                billingHelper.subscribe(this.context, skuItem);
            }
        }
        if (holder != null) {
            holder.owner.dismissAllowingStateLoss();
        }
    }

    /**
     * Stops asynchronous work so late callbacks do not reach this provider: pending main-thread
     * posts are dropped, the billing manager is marked disposed, its reconnect task removed, its
     * connection ended and its callbacks cleared. Then sku cache subscriptions and verify requests
     * are disposed and the placement map cleared. The billing steps sit in try blocks, so a
     * failure there does not stop the disposals after them.
     */
    @Override
    public void reset() {
        super.reset();

        if (mainHandler != null) {
            try {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (billingHelper != null) {
                billingHelper.disposed.set(true);
                billingHelper.mainHandler.removeCallbacks(billingHelper.reconnectTask);
                try {
                    BillingClient client = billingHelper.billingClient;
                    if (client != null) {
                        client.endConnection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                billingHelper.connectionState = BillingManager.ConnectionState.STOP;
                billingHelper.connectCallback = null;
                billingHelper.restoreCallback = null;
                billingHelper.purchasesCallback = null;
                billingHelper.skuDetailsCallback = null;
                billingHelper.purchaseHistoryCallback = null;
            }
        } catch (Exception ignored) {
        }

        ChatHelper.disposeAll(skuCache.pendingSubscriptions);
        skuCache.skusByPlacement.clear();
        ChatHelper.disposeAll(disposables);
    }

    /**
     * Requires begin() first, since it calls billingHelper directly; the cache subscription goes
     * into pendingSubscriptions so that reset() can dispose it.
     */
    @Override
    public void release() {
        billingHelper.startConnection();

        // Load the cached skus; ask for the main info when nothing is cached yet.
        skuCache.pendingSubscriptions.add(ChatHelper.subscribeSimple(Observable.just("cache_key_bsi").map(new SkuCacheMapper(skuCache)),
                new CacheMapHandler(skuCache), new EmptyErrorConsumer()));
        if (skuCache.skusByPlacement.isEmpty()) {
            SessionManager.getInstance().fetchMainInfo(new MainInfoCallback(skuCache));
        }
    }

    /**
     * Scales the price by the sku's discount factor before logging; for example 4,990,000 micros
     * with a discount of 0.5 gives 2,495,000, truncated toward zero by the long cast, which
     * ChatHelper.microsToSeconds then converts.
     */
    public void logPurchaseRevenue(SkuItem skuItem, String currency, Map<String, String> params) {
        float discount = skuItem.getLogPurchasediscount();
        long price = (long) (skuItem.getPriceMicros() * discount);
        AnalyticsEvents.logFacebookPurchase(ChatHelper.microsToSeconds(price), currency, params);
    }

    /**
     * Asks the store for details of every catalog sku, one query per type over the first two
     * SkuType values, with results going to the manager's skuDetailsResponseListener; a type with
     * no catalog sku sends no query.
     */
    public void querySkuDetails() {
        if (!billingHelper.isReady()) {
            return;
        }
        SkuType[] types = SkuType.values();
        for (int index = 0; index < 2; index++) {
            SkuType type = types[index];
            Map<String, VCProto.IabSku> iabSkus = skuCache.iabSkusByKey();
            List<String> skuList = new ArrayList<>();
            for (VCProto.IabSku iabSku : iabSkus.values()) {
                if (TextUtils.equals(iabSku.type, type.toString())) {
                    skuList.add(iabSku.sku);
                }
            }
            if (!skuList.isEmpty()) {
                String skuType = type.toString();
                try {
                    ArrayList<String> skus = new ArrayList<>(skuList);
                    if (skuType == null) {
                        throw new IllegalArgumentException("SKU type must be set");
                    }
                    SkuDetailsParams skuParams = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
                    billingHelper.billingClient.querySkuDetailsAsync(skuParams, billingHelper.skuDetailsResponseListener);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    e.getMessage();
                    // A builder failure is reported to the same listener as a code 6 result with
                    // no details, the code that purchaseListener labels "error".
                    BillingResult billingResult = BillingResult.newBuilder().setResponseCode(6).build();
                    billingHelper.skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
                }
            }
        }
    }

    /**
     * For each placement, keeps the items that are active or already owned, attaches each item's
     * purchase (null when not owned) and sorts by priority, lowest first; a placement with no such
     * item still gets an empty list.
     */
    public void dispatchSkus(Map<Integer, Map<String, SkuItem>> skuByPlacements) {
        final HashMap<Integer, List<SkuItem>> results = new HashMap<>();
        for (Integer placementId : skuByPlacements.keySet()) {
            final ArrayList<SkuItem> items = new ArrayList<>();
            Map<String, SkuItem> skuMap = skuByPlacements.get(placementId);
            if (skuMap != null) {
                for (SkuItem item : skuMap.values()) {
                    if (item.isActive() || purchaseMap.get(item.getProductId()) != null) {
                        item.setPurchase(purchaseMap.get(item.getProductId()));
                        items.add(item);
                        String signatureHash = AppUtils.signatureHash;
                    }
                }
            }
            if (!items.isEmpty()) {
                Collections.sort(items, new PriorityComparator());
            }
            results.put(placementId, items);
        }

        /*
         * find out the current active subscription if any
         */
        List<SkuItem> subs = results.get(PaymentPlacement.SUBSCRIBE.getValue());
        // Only a non-empty subscribe placement updates currentSubscription; otherwise it keeps its
        // previous value.
        if (subs != null && !subs.isEmpty()) {
            List<SkuItem> sortedSubs = new ArrayList<>(subs);
            Collections.sort(sortedSubs, new MonthsComparator());
            SkuItem item = null;
            // The list is sorted by months and scanned from the end, so the longest auto-renewing
            // owned plan wins: with 1, 3 and 12 month plans where only the 3 month one
            // auto-renews, it picks the 3 month item, and with none auto-renewing it becomes null.
            for (int i = sortedSubs.size() - 1; i >= 0; i--) {
                SkuItem candidate = sortedSubs.get(i);
                if (candidate.getPurchase() != null && candidate.getPurchase().isAutoRenewing()) {
                    item = candidate;
                    break;
                }
            }
            currentSubscription = item;
        }

        /*
         * dispatch the results to the main thread
         */
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProductsLoaded(results);
                }
            });
        }
    }

    /**
     * Adds owned purchases, replacing entries with the same key, and re-dispatches the product
     * lists when the catalog is loaded; an empty map changes nothing.
     */
    public final void mergeOwnedPurchases(Map<String, Purchase> purchaseMap) {
        if (purchaseMap.isEmpty()) {
            return;
        }
        this.purchaseMap.putAll(purchaseMap);

        if (skuCache.skusByPlacement.isEmpty()) {
            return;
        }
        dispatchSkus(skuCache.skusByPlacement);
    }

    public static class PriorityComparator implements Comparator<SkuItem> {

        @Override
        public int compare(SkuItem skuDetail1, SkuItem skuDetail2) {
            return skuDetail1.getPriority() - skuDetail2.getPriority();
        }
    }

    /**
     * Orders by month count, shortest first; dispatchSkus scans this order from the end.
     */
    public static class MonthsComparator implements Comparator<SkuItem> {

        @Override
        public int compare(SkuItem o1, SkuItem o2) {
            return o1.getMonths() - o2.getMonths();
        }
    }

    /**
     * Store details refresh the cached items (price, currency, details json), which are then
     * stored and dispatched again; a failed query keeps what is cached.
     */
    public Cancellable billingStateListener = new Cancellable() {
        @Override
        public void onSkuDetailsResult(Map<String, SkuDetails> details) {
            if (details == null || details.isEmpty()) {
                return;
            }
            // Each placement's map is walked, so a product listed under several placements is
            // refreshed in each by its product id.
            for (Map<String, SkuItem> skus : skuCache.skusByPlacement.values()) {
                for (SkuItem item : skus.values()) {
                    item.mergeStoreSku(details.get(item.getProductId()));
                }
            }
            skuCache.updateCache();
        }
    };

    /**
     * On success, queries store details and inventory. In every case it stores the result on the
     * PaymentManager, then either closes its dialog once the state stream has completed or pushes
     * a new state that carries the selected sku only on success.
     */
    public StateListener billingListener = new StateListener() {
        @Override
        public void onResult(Result result) {
            String source = getSource();

            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("result", String.valueOf(result.isSuccess()));
            params.put("response", String.valueOf(result.code));
            params.put("source", source);
            AnalyticsEvents.sendEvent("event_billing_setup", params);

            if (result.isSuccess()) {
                querySkuDetails();
                queryInventory(GooglePayProvider.this, true);
            }

            PaymentManager model = (PaymentManager) restorable;
            model.setupResult = result;
            if (model.stateSubject.hasComplete()) {
                model.dismissDialog();
            } else {
                PaymentManager.PaymentState state = new PaymentManager.PaymentState();
                state.state = 2;
                if (result.isSuccess()) {
                    state.sku = model.selectedSku;
                }
                model.stateSubject.onNext(state);
            }
        }

        @Override
        public void onFinished() {
            String source = getSource();

            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("source", source);
            AnalyticsEvents.sendEvent("event_billing_disconnected", params);
        }
    };

    /**
     * Attached as the manager's purchaseHistoryCallback and overrides nothing.
     */
    public Retryable skuDetailsListener = new Retryable() {};

    /**
     * Logs each purchase result with the selected sku's price and currency and the first returned
     * purchase, then routes it: success goes to handlePurchases with revenue logging, code 7
     * (item_already_owned) re-queries inventory so the owned purchase gets processed, and any
     * other code just dismisses the loading dialog.
     */
    public Dismissable purchaseListener = new Dismissable() {
        @Override
        public void onPurchaseResult(Result<Map<String, Purchase>> result) {
            SkuItem selectedSku = ((PaymentManager) callback).selectedSku;
            String price = "";
            String currency = "";
            if (selectedSku != null) {
                price = String.valueOf(ChatHelper.microsToSeconds(selectedSku.getPriceMicros()));
                currency = selectedSku.getCurrency();
            }

            String source = getSource();

            Map<String, String> params = AnalyticsEvents.createCommonParams();

            Purchase purchase = null;
            if (result.data != null && result.data.size() > 0) {
                // Only the first entry is logged when several purchases come back.
                purchase = result.data.entrySet().iterator().next().getValue();
            }
            if (purchase != null) {
                if (!purchase.getSkus().isEmpty()) {
                    params.put("sku", (String) purchase.getSkus().get(0));
                }
                params.put("orderId", purchase.getOrderId());
                params.put("token", purchase.getPurchaseToken());
                params.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
                params.put("auto_renewing", String.valueOf(purchase.isAutoRenewing()));
            }

            params.put("result", String.valueOf(result.isSuccess()));
            String desc;
            // Maps the response code to a readable label; an unlisted code keeps its number, so 12
            // gives "unknown response 12".
            switch (result.code) {
                case 0:
                    desc = "Success";
                    break;
                case 6:
                    desc = "error";
                    break;
                case 1:
                    desc = "user_canceled";
                    break;
                case 4:
                    desc = "item_unavailable";
                    break;
                case 8:
                    desc = "item_not_owned";
                    break;
                case 7:
                    desc = "item_already_owned";
                    break;
                case 3:
                    desc = "billing_unavailable";
                    break;
                case -1:
                    desc = "service_disconnected";
                    break;
                case 2:
                    desc = "service_unavailable";
                    break;
                case -2:
                    desc = "feature_not_supported";
                    break;
                case 5:
                    desc = "developer_error";
                    break;
                default:
                    desc = "unknown response " + result.code;
                    break;
            }
            params.put("desc", desc);
            params.put("source", source);
            params.put("price", price);
            params.put("currency", currency);
            AnalyticsEvents.sendEvent("event_billing_purchase", params);

            if (result.isSuccess()) {
                handlePurchases(GooglePayProvider.this, result.data, false, true);
            } else {
                if (result.code == 7) {
                    queryInventory(GooglePayProvider.this, false);
                } else {
                    dismissLoading();
                }
            }
        }
    };

    /**
     * On a successful consume, the result data is the consumed token; every purchaseMap entry with
     * that token is removed through the iterator, which avoids a ConcurrentModificationException.
     * The consume is logged whatever the outcome.
     */
    public ResultListener consumeListener = new ResultListener() {
        @Override
        public void onResult(Result<String> result) {
            if (result.isSuccess()) {
                String purchaseToken = result.data;
                Iterator<Map.Entry<String, Purchase>> it = purchaseMap.entrySet().iterator();
                while (it.hasNext()) {
                    if (TextUtils.equals(it.next().getValue().getPurchaseToken(), purchaseToken)) {
                        it.remove();
                    }
                }
            }
            AnalyticsEvents.logBillingConsume(result, getSource());
        }
    };
}
