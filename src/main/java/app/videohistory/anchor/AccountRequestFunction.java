/*
 * Turns a page of video-history items into an observable that adds account data to them. It
 * collects the jids that start with "user" or "anchor", ignoring case, and sends them in one
 * account-service request. The request runs on the io scheduler, and its response is mapped on the
 * main thread through AccountInfoMapper, which also appends the page to the cached list. With no
 * eligible jids the page is emitted unchanged without a request, and on that path nothing is
 * appended to the cached list.
 */
package app.videohistory.anchor;

import android.text.TextUtils;

import app.config.AppConfig;
import video.history.ui.VideoHistoryItem;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AccountRequestFunction implements Function {

    public final MiAnchorVideoHistoryFragment fragment;
    /**
     * List owned by the fragment; AccountInfoMapper appends each page it processes to it.
     */
    public final List cachedList;

    public AccountRequestFunction(MiAnchorVideoHistoryFragment miAnchorVideoHistoryFragment, List list) {
        this.fragment = miAnchorVideoHistoryFragment;
        this.cachedList = list;
    }

    @Override
    public final Object apply(Object obj) {
        Objects.requireNonNull(fragment);
        List<VideoHistoryItem> list = (List<VideoHistoryItem>) obj;
        RequestParams requestParams = new RequestParams();
        ArrayList jidList = new ArrayList();
        // Only user and anchor accounts are looked up.
        for (int i = 0; i < list.size(); i++) {
            String jId = ((VideoHistoryItem) list.get(i)).info.getJId();
            if (!TextUtils.isEmpty(jId)) {
                // Only the prefix check ignores case; the jid is sent in its original case, so
                // "User_12" is sent as "User_12".
                String lowerCase = jId.toLowerCase();
                if (lowerCase.startsWith("user") || lowerCase.startsWith("anchor")) {
                    jidList.add(jId);
                }
            }
        }
        String[] targetJids = (String[]) jidList.toArray(new String[jidList.size()]);
        // An empty array means no request; the list is wrapped in Observable.just so the caller
        // always receives an Observable.
        if (targetJids.length > 0) {
            requestParams.put("targetJid", targetJids);
            requestParams.put("action", AppConfig.modeSecond);
            requestParams.put("type", AppConfig.defaultLevel);
            return ApiProvider.requestAccountService(requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(new AccountInfoMapper(fragment, list, cachedList));
        }
        return Observable.just(list);
    }
}
