/*
 * Filters a friends-list response in place, keeping only cards whose jid is not blocked. Nothing
 * changes unless status is 1 and the friends array has entries. The same response object is always
 * returned.
 */
package app.api.rx;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class FriendsListFilter implements Function {
    public static final FriendsListFilter INSTANCE = new FriendsListFilter();

    @Override
    public final Object apply(Object it) {
        VeegoProto.GetAllFriendsListResponse getAllFriendsListResponse = (VeegoProto.GetAllFriendsListResponse) it;
        boolean blocked;
        if (getAllFriendsListResponse != null && getAllFriendsListResponse.status == 1 && getAllFriendsListResponse.friends != null && getAllFriendsListResponse.friends.length != 0) {
            List filtered = new ArrayList();
            for (VeegoProto.VeegoCard card : getAllFriendsListResponse.friends) {
                if (card != null && !TextUtils.isEmpty(card.jid)) {
                    // Despite its name, blocked is true for a card that stays: non-null, with a
                    // non-empty jid that ApiHelper.isBlocked rejects.
                    blocked = !ApiHelper.isBlocked(card.jid);
                } else {
                    blocked = false;
                }
                if (blocked) {
                    filtered.add(card);
                }
            }
            // The array is rebuilt from the kept cards in their original order; for example, three
            // cards with one blocked leave two.
            getAllFriendsListResponse.friends = (VeegoProto.VeegoCard[]) filtered.toArray(new VeegoProto.VeegoCard[filtered.size()]);
        }
        return getAllFriendsListResponse;
    }
}
