/*
 * Handles a friend relation response for a message fragment. When the status is 1, the users are
 * not friends and the request flag is 2 or 3, it stores the response source as the fragment's
 * default status and reports a received friend request. Any other response is ignored.
 */
package app.chat.fragment;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class FriendRelativeConsumer implements Consumer {
    public final MiAbsMessageFragment fragment;

    public FriendRelativeConsumer(final MiAbsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final MiAbsMessageFragment fragment = this.fragment;
        final VeegoProto.FriendRelativeResponse friendRelativeResponse = (VeegoProto.FriendRelativeResponse) o;
        // Throws NullPointerException when no fragment was given, before any field of the response
        // is read.
        Objects.requireNonNull(fragment);
        if (friendRelativeResponse.status == 1 && !friendRelativeResponse.isFriend) {
            final int hasFriendRequest = friendRelativeResponse.hasFriendRequest;
            if (hasFriendRequest == 2 || hasFriendRequest == 3) {
                fragment.defaultStatus = friendRelativeResponse.source;
                fragment.onFriendRequestReceived();
            }
        }
    }
}
