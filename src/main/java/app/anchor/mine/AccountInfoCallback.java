/*
 * Receives account info fetched after a profile load and hands it to the MineFragment reached
 * through the ProfileCallback that created this callback, which redraws the ID and balances.
 */
package app.anchor.mine;

import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class AccountInfoCallback implements Callback {
    public final MineFragment.ProfileCallback owner;

    public AccountInfoCallback(MineFragment.ProfileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o) {
        VCProto.AccountInfo newAccountInfo = (VCProto.AccountInfo) o;
        owner.outer.showAccountInfo(newAccountInfo);
    }
}
