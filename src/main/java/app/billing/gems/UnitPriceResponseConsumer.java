/*
 * Handles a price response by first clearing the loading flag. A null response or any status other
 * than 1 counts as failure; otherwise the cached prices are replaced with the received ones and
 * every listener hears of success.
 */
package app.billing.gems;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public class UnitPriceResponseConsumer implements Consumer {
    public final UnitPriceCache owner;

    public UnitPriceResponseConsumer(UnitPriceCache owner2) {
        this.owner = owner2;
    }

    public void accept(Object t) throws Exception {
        VCProto.UnitPriceResponse unitPriceResponse = (VCProto.UnitPriceResponse) t;
        this.owner.loading.set(false);
        if (unitPriceResponse == null || unitPriceResponse.status != 1) {
            UnitPriceCache.notifyFailure(this.owner);
            return;
        }
        VCProto.UnitPrice[] unitPriceArr = unitPriceResponse.unitPrices;
        // An empty price list keeps the previously cached prices.
        if (unitPriceArr != null && unitPriceArr.length > 0) {
            // The map is cleared before refilling, so jids absent from the new list fall back to
            // the default price; for duplicate jids the last entry wins.
            this.owner.prices.clear();
            for (VCProto.UnitPrice unitPrice : unitPriceArr) {
                this.owner.prices.put(unitPrice.jid, unitPrice);
            }
        }
        for (UnitPriceCache.UnitPriceListener unitPriceListener : this.owner.listeners) {
            unitPriceListener.onSuccess();
        }
    }
}
