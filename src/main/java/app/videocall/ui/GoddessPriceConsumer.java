/*
 * Stores a price from an account service response in the presenter's cachedPrice: the video chat
 * price for a friend, the goddess wall price otherwise. A null response, or one whose status is
 * not 1, leaves the cache unchanged.
 */
package app.videocall.ui;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public class GoddessPriceConsumer implements Consumer<VCProto.AccountServiceResponse> {
    public final VideoChatFragment presenter;

    public GoddessPriceConsumer(VideoChatFragment videoChatFragment) {
        this.presenter = videoChatFragment;
    }

    @Override
    public void accept(VCProto.AccountServiceResponse accountServiceResponse) throws Exception {
        if (accountServiceResponse != null && accountServiceResponse.status == 1) {
            if (this.presenter.friendRelationship == FriendRelationship.FRIEND) {
                // Only the first accountInfo entry is read.
                this.presenter.presenter.cachedPrice = accountServiceResponse.accountInfo[0].goddessAccount.videoChatPrice;
            } else {
                this.presenter.presenter.cachedPrice = accountServiceResponse.accountInfo[0].goddessAccount.goddessWallPrice;
            }
        }
    }
}
