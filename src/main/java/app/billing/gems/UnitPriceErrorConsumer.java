/*
 * Handles a failed price request by clearing the loading flag and then telling every listener of
 * the owning cache that loading failed.
 */
package app.billing.gems;

import io.reactivex.functions.Consumer;

public class UnitPriceErrorConsumer implements Consumer {
    public final UnitPriceCache owner;

    public UnitPriceErrorConsumer(UnitPriceCache owner2) {
        this.owner = owner2;
    }

    public void accept(Object obj) throws Exception {
        this.owner.loading.set(false);
        UnitPriceCache.notifyFailure(this.owner);
    }
}
