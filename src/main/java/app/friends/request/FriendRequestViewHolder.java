/*
 * View holder for one friend request row. On each bind it loads the card's avatar, shows a badge
 * for anchor users and sets a click handler that reports the row's item.
 */
package app.friends.request;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.AvatarBinding5;
import app.billing.gems.SessionManager;
import app.chat.model2.VeegoCardItem;
import app.main.core.module.util.ChatHelper;
import app.ui.base.widget.list.adapter.BaseViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import androidx.databinding.DataBindingUtil;

public class FriendRequestViewHolder extends BaseViewHolder {
    public ItemClickListener<VeegoCardItem> itemClickListener;

    public FriendRequestViewHolder(ViewGroup viewGroup, ItemClickListener<VeegoCardItem> itemClickListener) {
        super(viewGroup, R.layout.item_friend_request_item);
        // Kept on the holder and read by FriendRequestClickListener when a click happens.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bind(int i, Object obj) {
        VeegoCardItem veegoCardItem = (VeegoCardItem) obj;
        // The binding is taken from the existing item view. If there is none, the row is left as
        // it was.
        AvatarBinding5 binding = DataBindingUtil.bind(this.itemView);
        if (binding != null) {
            RoundedImageView avatarImage = binding.avatarImage;
            VeegoProto.VeegoCard card = veegoCardItem.card;
            VCProto.VCard vcard = card.vcard;
            String jid = card.jid;
            // With no vcard on the card, null is passed as the avatar source. Otherwise
            // SessionManager builds it from the jid, gender, cover and avatar URL.
            ChatHelper.loadAvatar(avatarImage, vcard == null ? null : SessionManager.resolveAvatar(jid, vcard.gender, vcard.coverUrl, vcard.avatarUrl));
            // The badge's visibility is set on every bind, so a recycled row never keeps a badge
            // from an earlier card.
            if (SessionManager.isCurrentUserAnchor() && veegoCardItem.card != null) {
                binding.badgeImage.setVisibility(View.VISIBLE);
            } else {
                binding.badgeImage.setVisibility(View.GONE);
            }
            // A new listener is set on each bind so clicks report the item currently shown, not
            // one from an earlier bind.
            binding.avatarImage.setOnClickListener(new FriendRequestClickListener(this, veegoCardItem));
        }
    }
}
