/*
 * Handles a loaded page of followers. For an anchor account it collects the page's user entity IDs
 * and asks the account service for them, and FollowerCoinsCallback finishes the load. For any
 * other account it hands the page straight to the activity.
 */
package app.anchor.mine;

import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.mine.MiFollowerActivity;

import app.config.AppConfig;
import app.billing.gems.SessionManager;
import app.databinding.ListToolbarBinding;

import java.util.List;

public class FollowerListCallback implements ApiCallback {

    public final MiFollowerActivity activity;
    public FollowerListCallback(MiFollowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        final FollowListInfo info = (FollowListInfo) obj;
        if (SessionManager.isCurrentUserAnchor()) {
            final List list = info.getList();
            // The array holds one ID per user, in list order. For an empty page it is empty but
            // the request is still sent.
            final String[] msg = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                VipUser user =  (VipUser) list.get(i);
                msg[i] = user.getUser().getEntityID();
            }
            RequestParams params = RequestParams.create().put("targetJid", msg).put("action", AppConfig.modeSecond);
            // The coins callback keeps this object, the list and the page info, so it can update
            // the same users and deliver the same page later.
            FollowerCoinsCallback callback = new FollowerCoinsCallback(this, list, info);
            activity.addCallback2(callback);
            // The request is given the activity's bindUntilDestroy() value along with the
            // parameters.
            ApiProvider.requestAccountService(activity.bindUntilDestroy(), params, callback);
        } else {
            activity.onFollowListLoaded(info);
        }
    }

    /**
     * On failure load-more is turned off and a null page is passed to the list.
     */
    @Override public void onFail(String reason) {
        ((ListToolbarBinding) activity.binding).recyclerView.setLoadMoreEnabled(false);
        // A pageIndex of -1 replaces the list's data; any other value appends to it.
        if (activity.pageIndex == -1) {
            ((ListToolbarBinding) activity.binding).recyclerView.setData(null);
        } else {
            ((ListToolbarBinding) activity.binding).recyclerView.addData(null);
        }
    }
}
