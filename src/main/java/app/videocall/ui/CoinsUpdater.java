/*
 * Callback that ignores the Boolean it receives and sets the recharge view's needed-coins figure
 * to the gem shortfall ChatHelper computes for the stored prop.
 */
package app.videocall.ui;

import app.util2.Callback;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class CoinsUpdater implements Callback<Boolean> {
    public final VideoChatFragment presenter;
    public final VCProto.VPBProp prop;

    public CoinsUpdater(VideoChatFragment videoChatFragment, VCProto.VPBProp vPBProp) {
        this.presenter = videoChatFragment;
        this.prop = vPBProp;
    }

    @Override
    public void onResult(Boolean bool) {
        this.presenter.binding.rechargeView.setNeedCoins(ChatHelper.getGemsShortfall(this.prop));
    }
}
