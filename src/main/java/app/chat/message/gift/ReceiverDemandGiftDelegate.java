/*
 * Binds a received demand-gift MediaMessage to the chat_item_receiver_demand_gift layout. Each
 * bind sets the raw item as variable 0 and flushes it, then sets the result of enrichGiftMessage
 * as the user. It also attaches new listeners: container tap and long press go to the delegate's
 * ItemActionListener, and the avatar tap opens the chat profile.
 */
package app.chat.message.gift;

import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.MediaMessage;
import app.databinding.UserCardBinding4;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class ReceiverDemandGiftDelegate extends MessageViewModel<MediaMessage, UserCardBinding4> {

    public ReceiverDemandGiftDelegate(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindViewHolder(BindingViewHolder<UserCardBinding4> holder, MediaMessage item) {
        ViewDataBinding dataBinding = holder.binding;
        dataBinding.setVariable(0, item);
        dataBinding.executePendingBindings();

        // The enriched copy only feeds setUser; the listeners below keep the original item, so
        // actions see it without enrichment.
        MediaMessage m = ChatHelper.enrichGiftMessage(item);
        holder.binding.setUser(m);
        // New listener objects are made on every bind and replace the old ones, so a recycled
        // holder acts on the item it now shows.
        holder.binding.container.setOnClickListener(new ReceiverDemandGiftItemClickListener(this, item));
        holder.binding.avatar.setOnClickListener(new ReceiverDemandGiftAvatarClickListener(this));
        holder.binding.container.setOnLongClickListener(new ReceiverDemandGiftItemLongClickListener(this, item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_demand_gift;
    }
}
