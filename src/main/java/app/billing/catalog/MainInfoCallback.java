/*
 * Callback for a main-info request. When the response has status 1 it rebuilds the SKU cache from
 * the server SKUs and, if the cache has a listener, asks it to query store SKU details.
 */
package app.billing.catalog;

import app.billing.payment.GooglePayProvider;
import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class MainInfoCallback implements Callback<VCProto.MainInfoResponse> {
    public final SkuCache manager;

    public MainInfoCallback(SkuCache manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(VCProto.MainInfoResponse mainInfoResponse) {
        final SkuCache skuCache = manager;
        VCProto.MainInfoResponse data = mainInfoResponse;
        if (data != null && data.status == 1) {
            skuCache.updateCache();
            SkuCacheListener listener = skuCache.listener;
            // Any listener set on the cache must be a GooglePayProvider, since it is cast to that
            // type here.
            if (listener != null) {
                ((GooglePayProvider) listener).querySkuDetails();
            }
        }
    }
}
