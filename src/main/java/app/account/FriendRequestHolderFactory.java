/*
 * Builds item views for the horizontal friend request list. Each card item becomes a request view
 * holder, and tapping it opens a chat with that card's jid, tagged with source "friend". The
 * constructor argument is not kept.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.chat.model2.VeegoCardItem;
import app.friends.request.ItemClickListener;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.utility.UIHelper;

public class FriendRequestHolderFactory implements ViewHolderFactory {
    public FriendRequestHolderFactory(FriendRequestViewHolder friendRequestViewHolder) {
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new app.friends.request.FriendRequestViewHolder(parent, new ItemClickListener() {
            @Override
            public void onItemClick(final Object obj, final View view) {
                final VeegoCardItem vci = (VeegoCardItem) obj;
                // A tap on an item with no card or an empty jid does nothing.
                if (vci != null && vci.card != null && !TextUtils.isEmpty(vci.card.jid)) {
                    final Context c = view.getContext();
                    MiMessageChatActivity.start(c, vci.card.jid, "friend", UIHelper.getRoot(c));
                }
            }
        });
    }

    @Override
    public boolean matches(final int position, final Object obj) {
        // Every card item matches, whatever its position.
        return obj instanceof VeegoCardItem;
    }
}
