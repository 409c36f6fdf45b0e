/*
 * Binds a sent gift TranslatableMediaMessage to the chat_item_send_gift layout. After variable 0
 * is set and flushed, the result of enrichPropMessage becomes the binding's message. The session
 * avatar for the current user goes into the text variable, and the send-state view is updated from
 * the original item with the action listener. The avatar tap opens the user detail.
 */
package app.chat.message.gift;

import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.TranslatableMediaMessage;
import app.databinding.MessageItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

import app.chat.ApiClient2;

public class SendGiftDelegate extends MessageViewModel<TranslatableMediaMessage, MessageItemBinding> {

    public SendGiftDelegate(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindViewHolder(BindingViewHolder<MessageItemBinding> holder, TranslatableMediaMessage item) {
        ViewDataBinding dataBinding = holder.binding;
        dataBinding.setVariable(0, item);
        dataBinding.executePendingBindings();

        TranslatableMediaMessage media = ChatHelper.enrichPropMessage(item);
        holder.binding.setMessage(media);
        holder.binding.setText(SessionManager.getUserAvatar(ApiClient2.currentUser()));
        holder.binding.sendStateView.updateMessageState(item, actionListener);
        // The tap listener passes the item as bound, while the long-press listener passes what
        // enrichPropMessage returned, so the two callbacks are given different arguments.
        holder.binding.rootLayout.setOnClickListener(new SendGiftItemClickListener(this, item));
        holder.binding.rootLayout.setOnLongClickListener(new SendGiftItemLongClickListener(this, media));
        holder.binding.avatarImage.setOnClickListener(new SendGiftAvatarClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_gift;
    }
}
