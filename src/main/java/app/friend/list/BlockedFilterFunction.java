/*
 * Runs as the first map step of the friend request load. It removes blocked users' cards from the
 * response and adds how many it removed to the fragment's blockedCount.
 */
package app.friend.list;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.ArrayList;
import io.reactivex.functions.Function;

public final class BlockedFilterFunction implements Function {
    public final AnchorFriendListFragment fragment;

    @Override
    public final Object apply(Object obj) {
        AnchorFriendListFragment anchorFriendListFragment = this.fragment;
        VeegoProto.GetFriendRequestListResponse getFriendRequestListResponse = (VeegoProto.GetFriendRequestListResponse) obj;
        // Drop cards of blocked users and count how many were dropped
        if (getFriendRequestListResponse != null && getFriendRequestListResponse.status == 1 && getFriendRequestListResponse.vcard != null && getFriendRequestListResponse.vcard.length != 0) {
            ArrayList arrayList = new ArrayList();
            for (VeegoProto.VeegoCard veegoCard : getFriendRequestListResponse.vcard) {
                // Null cards and cards with an empty jid are dropped without being counted as
                // blocked. For example, 5 cards with 2 blocked and 1 missing a jid leave 2 cards
                // and raise blockedCount by 2.
                if (veegoCard != null && !TextUtils.isEmpty(veegoCard.jid)) {
                    if (ApiHelper.isBlocked(veegoCard.jid)) {
                        anchorFriendListFragment.blockedCount = anchorFriendListFragment.blockedCount + 1;
                    } else {
                        arrayList.add(veegoCard);
                    }
                }
            }
            // The filtered list replaces the response's array in place, and the same response
            // object is returned.
            getFriendRequestListResponse.vcard = (VeegoProto.VeegoCard[]) arrayList.toArray(new VeegoProto.VeegoCard[arrayList.size()]);
        }
        return getFriendRequestListResponse;
    }

    public BlockedFilterFunction(AnchorFriendListFragment anchorFriendListFragment) {
        this.fragment = anchorFriendListFragment;
    }
}
