/*
 * Takes the account-service reply requested for a page of followed users and writes each returned
 * account's gem balance onto the user in the page list with the matching entity ID. It then hands
 * the page to the following activity. On failure no balances change, but the page is still
 * delivered.
 */
package app.anchor.mine;

import android.text.TextUtils;

import app.billing.gems.AccountManager;

import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class FollowingCoinsCallback implements ApiCallback {

    public final FollowListInfo info;
    public final List list;
    public final FollowingListCallback owner;

    public FollowingCoinsCallback(FollowingListCallback owner, List list, FollowListInfo info) {
        this.owner = owner;
        this.list = list;
        this.info = info;
    }

    @Override public void onSuccess(Object obj) {
        VCProto.AccountServiceResponse r = (VCProto.AccountServiceResponse) obj;

        // A null accountInfo array skips the update entirely.
        if (r.accountInfo != null) {
            for (int i = 0; i < r.accountInfo.length; i++) {
                VCProto.AccountInfo accountInfo = r.accountInfo[i];
                for (Object o : list) {
                    final VipUser user = (VipUser) o;
                    // Only the first user with a matching ID is updated because of the break.
                    // Accounts whose jid matches no user are skipped.
                    if (TextUtils.equals(user.getUser().getEntityID(), accountInfo.jid)) {
                        user.setRetainCoins(AccountManager.gemsOf(accountInfo));
                        break;
                    }
                }
            }
        }
        owner.activity.onFollowListLoaded(info);
    }

    @Override public void onFail(String reason) {
        owner.activity.onFollowListLoaded(info);
    }
}
