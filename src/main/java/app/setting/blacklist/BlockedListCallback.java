package app.setting.blacklist;

import co.weldania.core.dao.User;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.setting.MiBlackListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the blocked users into the list; a failed load shows the list's empty view.
 */
public class BlockedListCallback implements ApiCallback<List<User>> {
    public final MiBlackListActivity activity;

    public BlockedListCallback(MiBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<User> users) {
        activity.binding.recyclerView.setData(users == null ? null : new ArrayList<Object>(users));
    }

    @Override
    public void onFail(String msg) {
        activity.binding.recyclerView.setData(null);
    }
}
