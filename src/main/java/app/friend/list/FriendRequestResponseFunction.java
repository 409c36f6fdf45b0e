/*
 * Second map step of the friend request load. It wraps the already filtered response in a new
 * FriendRequestResult and adds nothing else.
 */
package app.friend.list;

import app.account.FriendRequestResult;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import io.reactivex.functions.Function;

public final class FriendRequestResponseFunction implements Function {
    public static final FriendRequestResponseFunction instance = new FriendRequestResponseFunction();

    @Override
    public final Object apply(Object obj) {
        VeegoProto.GetFriendRequestListResponse response = (VeegoProto.GetFriendRequestListResponse) obj;
        int offset = AnchorFriendListFragment.initialOffset;
        FriendRequestResult friendRequestResult = new FriendRequestResult();
        friendRequestResult.response = response;
        return friendRequestResult;
    }
}
