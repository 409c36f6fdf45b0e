/*
 * Holds SKU items grouped by integer placement code and keeps them in step with the SKUs in the
 * session's main info. loadFromCache reads a JSON snapshot from the response cache or a bundled
 * default asset, and CacheMapHandler installs it. updateCache rebuilds the groups from server
 * SKUs, merging each with the cached item of the same SKU id. It then passes the result to the
 * listener and writes it back as the new snapshot. MainInfoCallback also calls updateCache after a
 * successful main-info response.
 */
package app.billing.catalog;

import android.text.TextUtils;

import app.billing.analytics.PaymentPlacement;
import app.billing.gems.SessionManager;
import app.billing.payment.GooglePayProvider;
import app.main.core.module.util.ChatHelper;
import app.util2.ResponseCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 管理{@link SkuItem}，包括:
 * 解析服务器返回的{@link VCProto.MainInfoResponse}，以及{@link VCProto.IabSku}
 */
public class SkuCache {

    /**
     * Keys are PaymentPlacement codes and values map SKU id to item. The listener is handed this
     * same map object.
     */
    public final Map<Integer, Map<String, SkuItem>> skusByPlacement = new HashMap<>();
    public final SkuCacheListener listener;

    public Set<Disposable> pendingSubscriptions = new HashSet<>();

    public SkuCache(SkuCacheListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public Map<Integer, Map<String, SkuItem>> loadFromCache() {
        try {
            // A stored snapshot of two bytes or fewer is treated as absent, and the bundled
            // default asset is read instead.
            byte[] cache = ResponseCache.getInstance().read("cache_key_bsi");
            String json = null;
            if (cache != null && cache.length > 2) {
                json = new String(cache);
            } else {
                json = ChatHelper.readAssetText(AppGlobals.getContext(), "bi_default.json");
            }
            // Text of one character or less is not parsed.
            if (!TextUtils.isEmpty(json) && json.length() > 1) {
                TypeReference<Map<Integer, Map<String, SkuItem>>> typeReference
                        = new TypeReference<Map<Integer, Map<String, SkuItem>>>() {
                };
                return (Map<Integer, Map<String, SkuItem>>) JSON.parseObject(json, typeReference);
            }
        } catch (Exception e) {
            // Any read or parse error, like too-short text, ends in a new empty map.
            e.printStackTrace();
        }
        Map<Integer, Map<String, SkuItem>> placementMap = new HashMap<>();
        return placementMap;
    }

    /**
     * Flattens all placements into one map keyed by SKU id. A SKU present in several placements
     * keeps the item from whichever placement the HashMap visits last.
     */
    public Map<String, SkuItem> flatSkus() {
        Map<String, SkuItem> flatSkusByKey = new HashMap<>();
        for (Map<String, SkuItem> map : skusByPlacement.values()) {
            flatSkusByKey.putAll(map);
        }
        return flatSkusByKey;
    }

    /**
     * Same flattening as flatSkus, but over the server SKUs from the current main info.
     */
    public Map<String, VCProto.IabSku> iabSkusByKey() {
        Map<String, VCProto.IabSku> flatSkusByKey = new HashMap<>();
        Map<PaymentPlacement, Map<String, VCProto.IabSku>> iabSkusByPlacement = iabSkusByPlacement();
        if (!iabSkusByPlacement.isEmpty()) {
            for (Map<String, VCProto.IabSku> map : iabSkusByPlacement.values()) {
                flatSkusByKey.putAll(map);
            }
        }
        return flatSkusByKey;
    }

    /**
     * Groups the main info's SKUs by placement. SKUs with an unknown placement code are dropped,
     * and a repeated SKU id within one placement keeps the later entry. Returns an empty map when
     * there is no main info or no SKUs.
     */
    public Map<PaymentPlacement, Map<String, VCProto.IabSku>> iabSkusByPlacement() {
        Map<PaymentPlacement, Map<String, VCProto.IabSku>> iabSkusByPlacement = new HashMap<>();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo == null) {
            return iabSkusByPlacement;
        }
        if (mainInfo.iabSkus != null && mainInfo.iabSkus.length > 0) {
            for (VCProto.IabSku iabSku : mainInfo.iabSkus) {
                PaymentPlacement placement = PaymentPlacement.fromValue(iabSku.placement);
                if (placement != null) {
                    Map<String, VCProto.IabSku> stringIabSkuMap = iabSkusByPlacement.get(placement);
                    if (stringIabSkuMap == null) {
                        stringIabSkuMap = new HashMap<>();
                    }
                    stringIabSkuMap.put(iabSku.sku, iabSku);
                    iabSkusByPlacement.put(placement, stringIabSkuMap);
                }
            }
        }
        return iabSkusByPlacement;
    }

    // 用服务器下发的sku合并本地缓存，通知监听并写入缓存
    public final void updateCache() {
        // With no server SKUs, the current groups are re-sent unchanged and no snapshot is
        // written.
        Map<PaymentPlacement, Map<String, VCProto.IabSku>> serverSkus = iabSkusByPlacement();
        if (serverSkus.isEmpty()) {
            if (listener != null) {
                ((GooglePayProvider) listener).dispatchSkus(skusByPlacement);
            }
            return;
        }
        Map<String, SkuItem> localSkus = flatSkus();
        Map<Integer, Map<String, SkuItem>> skus = new HashMap<>();
        for (PaymentPlacement placement : serverSkus.keySet()) {
            Map<String, SkuItem> placementSkus = new HashMap<>();
            for (VCProto.IabSku iabSku : serverSkus.get(placement).values()) {
                SkuItem skuItem = SkuItem.parse(iabSku);
                // mergeCachedSku receives null for a SKU with no cached counterpart.
                skuItem = skuItem.mergeCachedSku(localSkus.get(iabSku.sku));
                placementSkus.put(iabSku.sku, skuItem);
            }
            // Placements absent from the server lose their items after the swap below. For
            // example, if only codes 1 and 2 arrive, group 3 is dropped.
            skus.put(placement.getValue(), placementSkus);
        }

        // The final map is cleared and refilled in place, so anything already holding it sees the
        // new groups.
        skusByPlacement.clear();
        skusByPlacement.putAll(skus);
        if (listener != null) {
            ((GooglePayProvider) listener).dispatchSkus(skusByPlacement);
        }

        // This snapshot is what loadFromCache reads on a later load.
        ResponseCache.getInstance().write("cache_key_bsi",
                JSON.toJSON(skusByPlacement).toString().getBytes());
    }

}
