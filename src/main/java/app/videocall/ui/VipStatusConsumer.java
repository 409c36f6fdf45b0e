package app.videocall.ui;

import io.reactivex.functions.Consumer;
import app.util2.ViewAnimations;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * Reads an account service response and fades the host's flag image into view when the first
 * account's user is VIP.
 */
public class VipStatusConsumer implements Consumer<VCProto.AccountServiceResponse> {

    public final VideoCallFragment host;

    public VipStatusConsumer(VideoCallFragment host) {
        this.host = host;
    }

    @Override
    public void accept(VCProto.AccountServiceResponse response) throws Exception {
        boolean isVip = false;
        // A null response, a status other than 1, or an empty account array leaves isVip false. In
        // that case the flag image is left as it is, not hidden.
        if (response != null && response.status == 1
                && response.accountInfo != null && response.accountInfo.length > 0) {
            VCProto.AccountInfo curUser = response.accountInfo[0];
            if (curUser != null && curUser.userAccount != null) {
                isVip = curUser.userAccount.isVip;
            }
        }

        if (isVip) {
            ViewAnimations.fadeVisibility(host.binding.flagImage, true);
        }

    }
}
