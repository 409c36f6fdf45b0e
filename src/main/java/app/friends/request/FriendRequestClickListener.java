/*
 * Click handler bound to one card item. It passes that item and the clicked view to the holder's
 * item click listener.
 */
package app.friends.request;

import android.view.View;

import app.chat.model2.VeegoCardItem;

public final class FriendRequestClickListener implements View.OnClickListener {
    public final FriendRequestViewHolder viewHolder;
    public final VeegoCardItem cardItem;

    @Override
    public final void onClick(View view) {
        FriendRequestViewHolder friendRequestViewHolder = this.viewHolder;
        VeegoCardItem veegoCardItem = this.cardItem;
        // The listener is read from the holder at click time, and a null listener means the click
        // is ignored.
        ItemClickListener<VeegoCardItem> itemClickListener = friendRequestViewHolder.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(veegoCardItem, view);
        }
    }

    public FriendRequestClickListener(FriendRequestViewHolder viewHolder, VeegoCardItem cardItem) {
        this.viewHolder = viewHolder;
        this.cardItem = cardItem;
    }
}
