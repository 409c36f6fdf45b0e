/*
 * Shows a charms count from an account service response on the anchor videos activity held by the
 * presenter's host, or zero when the response lacks it.
 */
package app.anchor.video;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.MiAnchorVideosActivity;

import io.reactivex.functions.Consumer;

public class AccountInfoConsumer implements Consumer {
    public final AnchorVideosPresenter owner;

    public AccountInfoConsumer(AnchorVideosPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) throws Exception {
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) value;
        // All checks must pass, so a status of 1 with an empty accountInfo array still falls
        // through to showing zero.
        if (response != null && response.status == 1
                && response.accountInfo != null && response.accountInfo.length > 0
                && response.accountInfo[0].anchorAccount != null) {
            long charms = response.accountInfo[0].anchorAccount.charms;
            ((MiAnchorVideosActivity) owner.host).showCount(charms);
            return;
        }

        ((MiAnchorVideosActivity) owner.host).showCount(0L);
    }
}
