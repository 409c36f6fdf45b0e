// Stand-in for Google Play's in-app billing service, which can't be had here: the service that the billing library
// (com.android.billingclient 4.0.0) binds with the action com.android.vending.billing.InAppBillingService.BIND in the
// package com.android.vending. It implements the library's own IInAppBillingService interface (shipped as
// com.google.android.gms.internal.play_billing.zzd; the library finds it through the binder's descriptor, so no call is
// parcelled) and answers from a small product table of its own. Nothing binds it in a normal run: a test registers it
// as Play's billing service. Its purchase screen ends unpaid (USER_CANCELED) unless the test sets `paid`; a paid
// purchase carries no signature, since the stand-in holds no Play key, so the app's own signature check refuses it.
package standin.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayBillingStandIn extends Binder implements zzd {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    /** The purchase screen that the buy intents of this service open. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    private static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8,
            FEATURE_NOT_SUPPORTED = -2;
    /** The products it sells: id, type, price, price in micros, title. */
    private static final String[][] PRODUCTS = {{"coins_100", "inapp", "$0.99", "990000", "100 Coins"},
            {"coins_600", "inapp", "$4.99", "4990000", "600 Coins"}};

    private final Context context;
    /** Set by a test: the purchase screen then ends paid instead of cancelled. */
    public volatile boolean paid;
    /** Purchase token -> {type, product id, purchase data} of every purchase made, and the tokens consumed. */
    private final Map<String, String[]> purchases = new ConcurrentHashMap<>();
    private final Set<String> consumed = ConcurrentHashMap.newKeySet();

    public PlayBillingStandIn(Context context) {
        this.context = context;
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The purchase screen's answer to the intent a buy intent opened: cancelled, or when paid, the purchase. */
    public Intent purchaseResult(Intent screen) {
        if (!paid) {
            return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
        }
        String sku = screen.getStringExtra("sku");
        String token = "token-" + (purchases.size() + 1) + "-" + sku;
        String data = json("orderId", "GPA.standin-" + (purchases.size() + 1), "packageName", context.getPackageName(),
                "productId", sku, "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "purchaseToken", token);
        purchases.put(token, new String[]{screen.getStringExtra("type"), sku, data});
        return new Intent().putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    // isBillingSupported and isBillingSupportedExtraParams: in-app products and subscriptions at every version.
    @Override
    public int zzb(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extraParams) {
        return OK;
    }

    // getSkuDetails and getSkuDetailsExtraParams
    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle skus) {
        return skuDetails(type, skus);
    }

    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams) {
        return skuDetails(type, skus);
    }

    // getBuyIntent and getBuyIntentExtraParams
    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return buyIntent(sku, type);
    }

    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload,
            Bundle extraParams) {
        return buyIntent(sku, type);
    }

    // getPurchases, getPurchasesExtraParams (owned, not consumed) and getPurchaseHistory (every purchase)
    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        return purchaseList(type, false);
    }

    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return purchaseList(type, false);
    }

    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return purchaseList(type, true);
    }

    // consumePurchase and consumePurchaseExtraParams
    @Override
    public int zza(int apiVersion, String packageName, String purchaseToken) {
        return purchases.containsKey(purchaseToken) && consumed.add(purchaseToken) ? OK : ITEM_NOT_OWNED;
    }

    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return response(zza(apiVersion, packageName, purchaseToken));
    }

    // acknowledgePurchase and the subscription management intent: the app calls neither.
    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return response(FEATURE_NOT_SUPPORTED);
    }

    @Override
    public Bundle zzm(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
        return response(FEATURE_NOT_SUPPORTED);
    }

    private Bundle skuDetails(String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            String[] product = product(sku, type);
            if (product != null) {
                details.add(json("productId", sku, "type", type, "price", product[2],
                        "price_amount_micros", Long.parseLong(product[3]), "price_currency_code", "USD",
                        "title", product[4], "description", product[4], "skuDetailsToken", "details-" + sku));
            }
        }
        Bundle reply = response(OK);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    private Bundle buyIntent(String sku, String type) {
        if (product(sku, type) == null) {
            return response(ITEM_UNAVAILABLE);
        }
        Intent screen = new Intent(ACTION_PURCHASE).setPackage(PACKAGE).putExtra("sku", sku).putExtra("type", type);
        Bundle reply = response(OK);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return reply;
    }

    private Bundle purchaseList(String type, boolean history) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (Map.Entry<String, String[]> purchase : purchases.entrySet()) {
            if (purchase.getValue()[0].equals(type) && (history || !consumed.contains(purchase.getKey()))) {
                skus.add(purchase.getValue()[1]);
                data.add(purchase.getValue()[2]);
                signatures.add("");
            }
        }
        Bundle reply = response(OK);
        reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return reply;
    }

    private static String[] product(String sku, String type) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(sku) && product[1].equals(type)) {
                return product;
            }
        }
        return null;
    }

    private static Bundle response(int code) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", code);
        return reply;
    }

    private static String json(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
