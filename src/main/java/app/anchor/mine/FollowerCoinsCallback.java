/*
 * Takes the account-service reply requested for a page of followers and copies each returned
 * account's gem balance onto the user in the page list with the same entity ID. It then hands the
 * page to the follower activity. Failure skips the balance update but still delivers the page, so
 * the list shows either way.
 */
package app.anchor.mine;

import android.text.TextUtils;

import app.billing.gems.AccountManager;

import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class FollowerCoinsCallback implements ApiCallback {

    public final FollowListInfo info;
    public final List list;
    public final FollowerListCallback owner;

    public FollowerCoinsCallback(FollowerListCallback owner, List list, FollowListInfo info) {
        this.owner = owner;
        this.list = list;
        this.info = info;
    }

    @Override public void onSuccess(Object obj) {
        VCProto.AccountServiceResponse r = (VCProto.AccountServiceResponse) obj;
        // A null accountInfo array leaves every user's coins unchanged.
        if (r.accountInfo != null) {
            for (int i = 0; i < r.accountInfo.length; i++) {
                VCProto.AccountInfo info = r.accountInfo[i];
                for (Object o : list) {
                    VipUser user = (VipUser) o;
                    // The break stops at the first user with this ID, so a duplicate ID further
                    // down the list is not updated. Accounts with no matching user are ignored.
                    if (TextUtils.equals(user.getUser().getEntityID(), info.jid)) {
                        user.setRetainCoins(AccountManager.gemsOf(info));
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
