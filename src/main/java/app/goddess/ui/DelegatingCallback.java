/*
 * Takes purchase callbacks and holds a PlaceholderHandler as its delegate. Loading off and
 * finishing do nothing here.
 */
package app.goddess.ui;

import app.recharge.adapter.PurchaseCallback;

import java.util.Objects;

public class DelegatingCallback implements PurchaseCallback {
    public final PlaceholderHandler delegate;

    public DelegatingCallback(PlaceholderHandler handler) {
        this.delegate = handler;
    }

    @Override
    public void setLoading(boolean z) {
        if (z) {
            Objects.requireNonNull(this.delegate);
            throw null;
        }
    }

    @Override
    public void onFinished() {

    }
}
