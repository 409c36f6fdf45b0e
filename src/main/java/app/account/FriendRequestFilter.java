/*
 * Runs as the first map step of the friend request stream, before the response is wrapped, and
 * rewrites the response's card array in place.
 */
package app.account;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.ArrayList;

/**
 * Drops cards of blocked users from a successful response and counts them on the holder.
 */
public final class FriendRequestFilter implements Function {
    public final FriendRequestViewHolder holder;

    public FriendRequestFilter(FriendRequestViewHolder holder) {
        this.holder = holder;
    }

    @Override public final Object apply(Object o) {
        VeegoProto.GetFriendRequestListResponse r = (VeegoProto.GetFriendRequestListResponse) o;
        // Filtering happens only for status 1 with at least one card; a null response or any other
        // status passes through unchanged.
        if (r != null && r.status == 1 && r.vcard != null && r.vcard.length != 0) {
            ArrayList<VeegoProto.VeegoCard> selected = new ArrayList<>();
            VeegoProto.VeegoCard[] cards = r.vcard;
            for (VeegoProto.VeegoCard card : cards) {
                // Null cards and cards without a jid are dropped and not counted. For example,
                // five cards with two blocked and one null leave two cards and add two to
                // blockedCount.
                if (card != null && !TextUtils.isEmpty(card.jid)) {
                    if (ApiHelper.isBlocked(card.jid)) {
                        holder.blockedCount++;
                    } else {
                        selected.add(card);
                    }
                }
            }
            r.vcard = selected.toArray(new VeegoProto.VeegoCard[selected.size()]);
        }
        return r;
    }
}
