/*
 * Wraps a friends-list response in a new FriendsListData. When the response holds at least one
 * friend, it returns ApiProvider.requestAccountServiceInternal for all their jids together with
 * that holder. Otherwise it returns the bare holder through Observable.just.
 */
package app.api.rx;

import app.account.FriendsListData;
import app.config.AppConfig;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class FriendsAccountRequestMapper implements Function {
    public static final FriendsAccountRequestMapper INSTANCE = new FriendsAccountRequestMapper();

    @Override
    public final Object apply(Object it) {
        VeegoProto.GetAllFriendsListResponse getAllFriendsListResponse = (VeegoProto.GetAllFriendsListResponse) it;
        FriendsListData accountHolder = new FriendsListData();
        accountHolder.allFriendsResponse = getAllFriendsListResponse;
        // requestAccount becomes true only for a non-null, non-empty friends array, so a null
        // response or no friends skips the account request.
        boolean requestAccount = false;
        RequestParams requestParams = new RequestParams();
        List jids = new ArrayList();
        if (getAllFriendsListResponse != null) {
            if (getAllFriendsListResponse.friends != null && getAllFriendsListResponse.friends.length > 0) {
                requestAccount = true;
            }
            if (requestAccount) {
                for (VeegoProto.VeegoCard card : getAllFriendsListResponse.friends) {
                    // Jids are collected in array order, and empty or repeated jids are passed on
                    // as they are; a null card throws NullPointerException here.
                    jids.add(card.jid);
                }
                requestParams.put("targetJid", (String[]) jids.toArray(new String[jids.size()]));
                requestParams.put("action", AppConfig.modeSecond);
                requestParams.put("type", AppConfig.defaultLevel);
                return ApiProvider.requestAccountServiceInternal(requestParams, accountHolder);
            }
        }
        return Observable.just(accountHolder);
    }
}
