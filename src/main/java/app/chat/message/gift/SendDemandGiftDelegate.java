/*
 * Binds a sent demand-gift MediaMessage to the chat_item_send_demand_gift layout. After variable 0
 * is set and flushed, the original item becomes the binding's message and feeds the bubble tap and
 * long-press listeners. The result of enrichGiftMessage is used only by the send-state view,
 * together with the action listener. The photo tap opens the user detail.
 */
package app.chat.message.gift;

import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.MediaMessage;
import app.databinding.ChatMessageItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

import app.chat.ApiClient2;

public class SendDemandGiftDelegate extends MessageViewModel<MediaMessage, ChatMessageItemBinding> {

    public SendDemandGiftDelegate(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindViewHolder(BindingViewHolder<ChatMessageItemBinding> holder, MediaMessage item) {
        ViewDataBinding dataBinding = holder.binding;
        dataBinding.setVariable(0, item);
        dataBinding.executePendingBindings();

        MediaMessage m = ChatHelper.enrichGiftMessage(item);
        holder.binding.setMessage(item);
        // The avatar shown is looked up for ApiClient2.currentUser() on every bind rather than
        // taken from the message.
        holder.binding.setText(SessionManager.getUserAvatar(ApiClient2.currentUser()));
        holder.binding.sendState.updateMessageState(m, actionListener);
        holder.binding.bubbleLayout.setOnClickListener(new SendDemandGiftItemClickListener(this, item));
        holder.binding.bubbleLayout.setOnLongClickListener(new SendDemandGiftItemLongClickListener(this, item));
        holder.binding.photoImage.setOnClickListener(new SendDemandGiftAvatarClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_demand_gift;
    }
}
