/*
 * Serves as the recharge dialog's balance listener and keeps a PlaceholderHandler as its delegate,
 * adding no behaviour of its own.
 */
package app.goddess.ui;

import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;

public class DelegatingRechargeListener implements RechargeDialogFragment.BalanceListener {
    public final PlaceholderHandler delegate;

    public DelegatingRechargeListener(PlaceholderHandler handler) {
        this.delegate = handler;
    }
}
