/*
 * Function that turns a loaded page of history items into an Observable of those items with
 * account data added. It collects jids starting with user or anchor, ignoring case, and requests
 * their accounts on the io scheduler. The response is mapped on the main thread through
 * AccountInfoMapper, which appends the page to the shared items list.
 */
package video.history.ui;

import android.text.TextUtils;

import app.config.AppConfig;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class JidFilterMapper implements Function {
    public final MiVideoHistoryFragment fragment;
    public final List items;

    @Override
    public final Object apply(Object obj) {
        MiVideoHistoryFragment fragment = this.fragment;
        List items = this.items;
        List list = (List) obj;
        RequestParams params = new RequestParams();
        // 只查询用户和主播的账号信息
        ArrayList jids = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            String jId = ((VideoHistoryItem) list.get(index)).info.getJId();
            // Null or empty jids are skipped. For example, "Anchor_7" passes because the prefix
            // test uses the lowercased copy, but the original casing is sent.
            if (!TextUtils.isEmpty(jId)) {
                String lowerJId = jId.toLowerCase();
                if (lowerJId.startsWith("user") || lowerJId.startsWith("anchor")) {
                    jids.add(jId);
                }
            }
        }
        String[] targetJids = (String[]) jids.toArray(new String[jids.size()]);
        Observable observable;
        // With no eligible jid, the page is emitted unchanged through Observable.just and is not
        // appended to the shared items list.
        if (targetJids.length > 0) {
            params.put("targetJid", targetJids);
            params.put("action", AppConfig.ACCOUNT_SERVICE_ACTION);
            observable = ApiProvider.requestAccountService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new AccountInfoMapper(fragment, list, items));
        } else {
            observable = Observable.just(list);
        }
        return observable;
    }

    public JidFilterMapper(MiVideoHistoryFragment miVideoHistoryFragment, List list) {
        this.fragment = miVideoHistoryFragment;
        this.items = list;
    }
}
