/*
 * Recharge-dialog callback that starts the message unlock as soon as the dialog reports loading as
 * true; a false value and onFinished do nothing.
 */
package app.chat.unlock;

import app.recharge.adapter.PurchaseCallback;

public class RechargeCallback implements PurchaseCallback {
    public final UnlockMessageDialogFragment unlockFragment;

    public RechargeCallback(UnlockMessageDialogFragment unlockFragment) {
        this.unlockFragment = unlockFragment;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            unlockFragment.requestUnlock();
        }
    }

    @Override
    public void onFinished() {

    }
}
