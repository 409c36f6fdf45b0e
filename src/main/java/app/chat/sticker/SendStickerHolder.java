/*
 * Binds a sent sticker into a MessageStateBinding row. It applies the item, supplies the current
 * user's avatar and refreshes the send-state view with the message and action listener. It then
 * wires avatar taps to the user detail and status-icon long presses to the action listener.
 */
package app.chat.sticker;

import app.chat.ApiClient2;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.CardMessage;
import app.databinding.MessageStateBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class SendStickerHolder extends MessageViewModel<CardMessage, MessageStateBinding> {

    public SendStickerHolder(final ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public void bind(final BindingViewHolder<MessageStateBinding> holder, final CardMessage item) {
        holder.binding.setVariable(50, item);
        // Forces the item's bindings to apply now, before the avatar, state view and listeners are
        // set on the same row.
        holder.binding.executePendingBindings();
        String avatar = SessionManager.getUserAvatar(ApiClient2.getCurrentUser());
        holder.binding.setContent(avatar);
        holder.binding.sendState.updateMessageState(item, this.actionListener);
        holder.binding.avatar.setOnClickListener(new SendStickerClickListener(this));
        holder.binding.statusIcon.setOnLongClickListener(new SendStickerLongClickListener(this, item));
    }

    @Override
    public int getItemViewType() {
        return 50;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_send_sticker;
    }

}
