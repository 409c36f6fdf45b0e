/*
 * Handles the unlock purchase response for VideoChatFragment2. A null response or a status other
 * than 1 only shows the unlock-failed toast. Otherwise it saves the returned account info to the
 * session, refreshes the emoji layout and shows the purchase-success toast.
 */
package app.videocall.ui;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public class UnlockDealConsumer2 implements Consumer<VCProto.VPBDealResponse> {
    public final VideoChatFragment2 parent;

    public UnlockDealConsumer2(VideoChatFragment2 fragment) {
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
