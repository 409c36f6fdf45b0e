/*
 * Handles the reply to a video chat price change for the price screen. It holds the requested
 * price so that price is applied only once the server accepts it.
 */
package app.anchor.mine;

import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.mine.GoddessVideoChatPriceSettingActivity;

public class PriceChangeCallback implements ApiCallback {
    public final GoddessVideoChatPriceSettingActivity activity;
    public final int price;


    public PriceChangeCallback(GoddessVideoChatPriceSettingActivity goddessVideoChatPriceSettingActivity, int i) {
        this.activity = goddessVideoChatPriceSettingActivity;
        this.price = i;
    }


    @Override
    public void onSuccess(Object obj) {
        VeegoProto.ChangeGoddessVideoChatPriceResponse changeGoddessVideoChatPriceResponse = (VeegoProto.ChangeGoddessVideoChatPriceResponse) obj;
        this.activity.dismissProgress();
        // Status 1 counts as accepted. Any other status, like a failure, leaves currentPrice
        // unchanged and only dismisses the progress.
        if (changeGoddessVideoChatPriceResponse.status == 1) {
            this.activity.currentPrice = this.price;
            // Rows are redrawn so they can reflect the new currentPrice; account info is then
            // refetched with no callback.
            this.activity.priceAdapter.notifyDataSetChanged();
            SessionManager.getInstance().fetchAccountInfo(null);
        }
    }

    @Override
    public void onFail(String str) {
        this.activity.dismissProgress();
    }
}
