/*
 * Applies one page of friend request results to the header list. It decides whether to replace or
 * append, advances the fragment's cursor, sets the count badge and switches between the list views
 * and the empty views.
 */
package app.friend.list;

import android.text.TextUtils;

import app.databinding.OneRecyclerBaseBinding;
import app.account.FriendRequestResult;
import app.chat.model2.VeegoCardItem;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.ArrayList;
import io.reactivex.functions.Consumer;

public final class FriendRequestResultConsumer implements Consumer {
    public final AnchorFriendListFragment fragment;
    public final OneRecyclerBaseBinding binding;

    @Override
    public final void accept(Object obj) {
        AnchorFriendListFragment anchorFriendListFragment = this.fragment;
        OneRecyclerBaseBinding oneRecyclerBaseBinding = this.binding;
        FriendRequestResult friendRequestResult = (FriendRequestResult) obj;
        if (oneRecyclerBaseBinding != null) {
            if (friendRequestResult != null && friendRequestResult.response != null) {
                // Load-more stays on only while the server returns a non-empty next cursor.
                oneRecyclerBaseBinding.recycler.setLoadMoreEnabled(!TextUtils.isEmpty(friendRequestResult.response.nextPageJid));
                ArrayList<Object> arrayList = new ArrayList<>();
                for (VeegoProto.VeegoCard veegoCard : friendRequestResult.response.vcard) {
                    VeegoCardItem veegoCardItem = new VeegoCardItem();
                    veegoCardItem.card = veegoCard;
                    arrayList.add(veegoCardItem);
                }
                // A first page replaces the list, later pages are appended
                if (TextUtils.isEmpty(anchorFriendListFragment.nextPageJid) || oneRecyclerBaseBinding.recycler.getAdapter().data == null || oneRecyclerBaseBinding.recycler.getAdapter().data.isEmpty()) {
                    oneRecyclerBaseBinding.recycler.setData(arrayList);
                } else {
                    oneRecyclerBaseBinding.recycler.addData(arrayList);
                }
                // Stores the cursor for the next load. An empty or null value makes the next load
                // replace the list again.
                anchorFriendListFragment.nextPageJid = friendRequestResult.response.nextPageJid;
                // Blocked users are taken out of the server count. For example, 105 - 3 = 102
                // shows "99+", and 50 - 2 = 48 shows "48".
                int requestCount = friendRequestResult.response.friendRequestCount - anchorFriendListFragment.blockedCount;
                if (requestCount > 99) {
                    oneRecyclerBaseBinding.textB.setText("99+");
                } else {
                    oneRecyclerBaseBinding.textB.setText(String.valueOf(requestCount));
                }
                // After the update, an empty adapter list shows the empty views and hides the
                // count and list. Otherwise the reverse is shown.
                if (oneRecyclerBaseBinding.recycler.getAdapter() != null && oneRecyclerBaseBinding.recycler.getAdapter().data != null && oneRecyclerBaseBinding.recycler.getAdapter().data.size() == 0) {
                    anchorFriendListFragment.setEmptyVisible(0, oneRecyclerBaseBinding);
                    anchorFriendListFragment.setLoadingVisible(8, oneRecyclerBaseBinding);
                    return;
                }
                anchorFriendListFragment.setEmptyVisible(8, oneRecyclerBaseBinding);
                anchorFriendListFragment.setLoadingVisible(0, oneRecyclerBaseBinding);
                return;
            }
            // A null result or a null response leaves the list untouched and only shows the empty
            // views when no rows are loaded.
            if (oneRecyclerBaseBinding.recycler.getAdapter() != null && oneRecyclerBaseBinding.recycler.getAdapter().data != null && oneRecyclerBaseBinding.recycler.getAdapter().data.size() == 0) {
                anchorFriendListFragment.setEmptyVisible(0, oneRecyclerBaseBinding);
            }
        }
    }

    public FriendRequestResultConsumer(AnchorFriendListFragment anchorFriendListFragment, OneRecyclerBaseBinding oneRecyclerBaseBinding) {
        this.fragment = anchorFriendListFragment;
        this.binding = oneRecyclerBaseBinding;
    }
}
