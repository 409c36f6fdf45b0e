/*
 * Handles the response to an unlock purchase on VideoChatFragment. A null response or a status
 * other than 1 shows the unlock-failed toast. On success it stores the returned account info in
 * the session, refreshes the bottom bar's emoji layout and shows the purchase-success toast.
 */
package app.videocall.ui;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public class UnlockDealConsumer implements Consumer<VCProto.VPBDealResponse> {
    public final VideoChatFragment parent;

    public UnlockDealConsumer(VideoChatFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void accept(VCProto.VPBDealResponse vPBDealResponse) throws Exception {
        if (vPBDealResponse == null || vPBDealResponse.status != 1) {
            ChatHelper.makeToastRes(this.parent.getActivity(), R.string.unlock_failed, 0).show();
            return;
        }
        SessionManager.getInstance().updateAccountInfo(vPBDealResponse.accountInfo);
        this.parent.binding.bottomBar.emojiLayout.updateView();
        ChatHelper.makeToastRes(this.parent.getActivity(), R.string.purchase_success, 0).show();
    }
}
