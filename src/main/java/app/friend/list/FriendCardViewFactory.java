/*
 * Builds list rows for friend card items. isForViewType claims any VeegoCardItem, and
 * createViewHolder returns a FriendRequestViewHolder whose click handler opens a private chat with
 * the card's jid.
 */
package app.friend.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.chat.model2.VeegoCardItem;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;
import app.friends.request.FriendRequestViewHolder;
import app.friends.request.ItemClickListener;

import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.utility.UIHelper;

public class FriendCardViewFactory implements ViewHolderFactory {

    public FriendCardViewFactory(AnchorFriendListFragment fragment) {
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new FriendRequestViewHolder(parent, new ItemClickListener() {
            @Override
            public void onItemClick(Object item, View view) {
                VeegoCardItem cardItem = (VeegoCardItem) item;
                // A click on a null item, an item without a card, or a card with an empty jid does
                // nothing. Otherwise the chat opens with the tag "friend" and the root found from
                // the view's context.
                if (cardItem != null && cardItem.card != null && !TextUtils.isEmpty(cardItem.card.jid)) {
                    MiMessageChatActivity.start(view.getContext(), cardItem.card.jid, "friend",
                            UIHelper.getRoot(view.getContext()));
                }
            }
        });
    }

    @Override
    public boolean isForViewType(int position, Object item) {
        return item instanceof VeegoCardItem;
    }
}
