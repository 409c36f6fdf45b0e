package app.api.rx;

import app.account.FriendsListData;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.functions.Function;
import i.b.g0.e.e.u_2;

public final class FriendsListWrapperMapper implements Function {
    public static final FriendsListWrapperMapper INSTANCE = new FriendsListWrapperMapper();

    /**
     * Wraps the response in a fresh FriendsListData and emits it through u_2. A null response is
     * stored as is.
     */
    @Override
    public final Object apply(Object it) {
        VeegoProto.GetAllFriendsListResponse getAllFriendsListResponse = (VeegoProto.GetAllFriendsListResponse) it;
        FriendsListData accountHolder = new FriendsListData();
        accountHolder.allFriendsResponse = getAllFriendsListResponse;
        return new u_2<>(accountHolder);
    }
}
