/*
 * Second map step of the friend request stream: wraps the filtered response in a new result
 * object, using one shared stateless instance.
 */
package app.account;

import io.reactivex.functions.Function;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

public final class FriendRequestMapper implements Function {
    public static final FriendRequestMapper INSTANCE = new FriendRequestMapper();

    @Override public final Object apply(Object o) {
        VeegoProto.GetFriendRequestListResponse r = (VeegoProto.GetFriendRequestListResponse) o;
        FriendRequestResult result = new FriendRequestResult();
        result.response = r;
        return result;
    }
}
