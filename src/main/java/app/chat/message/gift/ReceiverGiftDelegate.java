/*
 * Binds a received gift TranslatableMediaMessage to the chat_item_receiver_gift layout. The raw
 * item goes into variable 0 and is flushed. The result of enrichPropMessage is then set as the
 * binding's item and handed to both the row tap and long-press listeners, while the photo tap
 * opens the chat profile.
 */
package app.chat.message.gift;

import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.TranslatableMediaMessage;
import app.databinding.ProfileItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class ReceiverGiftDelegate extends MessageViewModel<TranslatableMediaMessage, ProfileItemBinding> {

    public ReceiverGiftDelegate(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindViewHolder(BindingViewHolder<ProfileItemBinding> holder, TranslatableMediaMessage item) {
        ViewDataBinding dataBinding = holder.binding;
        dataBinding.setVariable(0, item);
        dataBinding.executePendingBindings();

        TranslatableMediaMessage m = ChatHelper.enrichPropMessage(item);
        holder.binding.setItem(m);
        holder.binding.rootLayout.setOnClickListener(new ReceiverGiftItemClickListener(this, m));
        holder.binding.photo.setOnClickListener(new ReceiverGiftAvatarClickListener(this));
        // Listeners are recreated on each bind, replacing those left on the holder by the item it
        // showed before.
        holder.binding.rootLayout.setOnLongClickListener(new ReceiverGiftItemLongClickListener(this, m));
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_gift;
    }
}
