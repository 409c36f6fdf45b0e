/*
 * Maps a friend-relation response to a FriendStatus. Only status 1 counts as an answer: then
 * isFriend gives FRIEND, and otherwise a positive hasFriendRequest gives REQUEST_FRIEND. Any other
 * status, or neither flag, gives NO_FRIEND.
 */
package app.friend.manager;

import app.ui.visibility.FriendStatus;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import io.reactivex.functions.Function;

public final class FriendStatusMapper implements Function {
    public static final FriendStatusMapper INSTANCE = new FriendStatusMapper();
    @Override
    public final Object apply(Object response) {
        VeegoProto.FriendRelativeResponse response1 = ((VeegoProto.FriendRelativeResponse) response);
        if (response1.status == 1) {
            return response1.isFriend ? FriendStatus.FRIEND:(response1.hasFriendRequest > 0 ? FriendStatus.REQUEST_FRIEND : FriendStatus.NO_FRIEND);
        } else {
            return FriendStatus.NO_FRIEND;
        }
    }
}
