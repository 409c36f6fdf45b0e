/*
 * This callback is handed to the recharge view. When it fires, it ignores its Boolean result and
 * sets the view's needed amount to the shortfall computed at tap time.
 */
package app.videocall.ui;

import app.util2.Callback;

public class GiftCoinsCallback implements Callback<Boolean> {
    public final GiftClickListener clickListener;
    public final long needCoins;

    public GiftCoinsCallback(GiftClickListener clickListener, long needCoins) {
        this.clickListener = clickListener;
        this.needCoins = needCoins;
    }

    @Override
    public void onResult(Boolean result) {
        clickListener.fragment.binding.rechargeView.setNeedCoins(needCoins);
    }
}
