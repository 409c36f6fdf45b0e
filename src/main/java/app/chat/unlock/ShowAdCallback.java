/*
 * On every payment event, and only while a payment is pending, shows the reward countdown over the
 * owner fragment's activity and then sets the notifier status to 257.
 */
package app.chat.unlock;

import app.billing.reward.PaymentStatusNotifier;
import app.billing.reward.RewardCountDownManager;

public final class ShowAdCallback implements PaymentStatusNotifier.PaymentStatusListener {
    public final ChatRoomMessageFragment owner;

    public ShowAdCallback(ChatRoomMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaymentEvent(String event) {
        if (PaymentStatusNotifier.getInstance().isPaymentPending()) {
            RewardCountDownManager.getInstance().showCountDownIfNeeded(owner.getActivity());
            PaymentStatusNotifier.getInstance().setStatus(257);
        }
    }
}
