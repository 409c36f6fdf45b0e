/*
 * Handles the unlock tap. With enough gems for the message price it unlocks at once; otherwise it
 * opens a recharge dialog with source "unlock_message", whose RechargeCallback starts the unlock
 * once loading begins. Both paths end in requestUnlock.
 */
package app.chat.unlock;

import android.view.View;

import app.billing.gems.AccountManager;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;

public class UnlockClickListener implements View.OnClickListener {
    public UnlockClickListener(UnlockMessageDialogFragment unlockFragment) {
        super();
        this.unlockFragment = unlockFragment;
    }

    public final UnlockMessageDialogFragment unlockFragment;

    @Override
    public void onClick(View view) {
        if (AccountManager.getInstance().hasEnoughGems(unlockFragment.unlockMessage.price)) {
            unlockFragment.requestUnlock();
        } else {
            RechargeDialogFragment fragment = RechargeDialogFragment.newInstance("unlock_message");
            fragment.listener = new RechargeCallback(unlockFragment);
            fragment.show(unlockFragment.getFragmentManager(), "tag_purchase_private_video");
        }
    }
}
