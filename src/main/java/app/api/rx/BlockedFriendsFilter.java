/*
 * Removes blocked contacts from a friends-list response in place. This happens only when status is
 * 1 and the friends array is non-empty. The same response object is returned either way.
 */
package app.api.rx;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class BlockedFriendsFilter implements Function {
    public static final BlockedFriendsFilter INSTANCE = new BlockedFriendsFilter();

    @Override
    public final Object apply(Object it) {
        VeegoProto.GetAllFriendsListResponse getAllFriendsListResponse = (VeegoProto.GetAllFriendsListResponse) it;
        boolean blocked;
        if (getAllFriendsListResponse != null && getAllFriendsListResponse.status == 1 && getAllFriendsListResponse.friends != null && getAllFriendsListResponse.friends.length != 0) {
            List filtered = new ArrayList();
            for (VeegoProto.VeegoCard card : getAllFriendsListResponse.friends) {
                if (card != null && !TextUtils.isEmpty(card.jid)) {
                    // Here blocked ends up true exactly when the card is kept: the card is
                    // non-null, its jid is non-empty, and ApiHelper.isBlocked reports false.
                    blocked = !ApiHelper.isBlocked(card.jid);
                } else {
                    blocked = false;
                }
                if (blocked) {
                    filtered.add(card);
                }
            }
            // Null cards and cards without a jid are dropped as well; if every card goes, the
            // array becomes empty rather than null.
            getAllFriendsListResponse.friends = (VeegoProto.VeegoCard[]) filtered.toArray(new VeegoProto.VeegoCard[filtered.size()]);
        }
        return getAllFriendsListResponse;
    }
}
