/*
 * Carries the friend request list response built by the mapper.
 */
package app.account;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

public class FriendRequestResult {
    public VeegoProto.GetFriendRequestListResponse response;
}
