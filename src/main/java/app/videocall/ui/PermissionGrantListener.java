/*
 * Payment-status listener for the anchor video fragment. On any payment event, if a payment is
 * still pending, it asks the reward countdown manager to show its countdown on the fragment's
 * activity; the event string itself is not read.
 */
package app.videocall.ui;

import app.billing.reward.PaymentStatusNotifier;
import app.billing.reward.RewardCountDownManager;

public final class PermissionGrantListener implements PaymentStatusNotifier.PaymentStatusListener {
    public final AnchorVideoFragment fragment;

    public PermissionGrantListener(AnchorVideoFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onPaymentEvent(String event) {
        AnchorVideoFragment f = fragment;
        if (PaymentStatusNotifier.getInstance().isPaymentPending()) {
            RewardCountDownManager.getInstance().showCountDownIfNeeded(f.getActivity());
        }
    }
}
