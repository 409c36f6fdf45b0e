package app.api.rx;

import app.account.FriendsListData;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class FriendsListWrapperMapper implements Function {
    public static final FriendsListWrapperMapper INSTANCE = new FriendsListWrapperMapper();

    /**
     * Wraps the response in a fresh FriendsListData and emits it through Observable.just. A null response is
     * stored as is.
     */
    @Override
    public final Object apply(Object it) {
        VeegoProto.GetAllFriendsListResponse getAllFriendsListResponse = (VeegoProto.GetAllFriendsListResponse) it;
        FriendsListData accountHolder = new FriendsListData();
        accountHolder.allFriendsResponse = getAllFriendsListResponse;
        return Observable.just(accountHolder);
    }
}
