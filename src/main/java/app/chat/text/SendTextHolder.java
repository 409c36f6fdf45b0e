/*
 * Binds a sent translatable text message into a MessageItemBinding2 row. It applies the item,
 * supplies the current user's avatar and refreshes the state view with the message and action
 * listener. It then wires avatar taps to the user detail and timeText long presses to the action
 * listener.
 */
package app.chat.text;

import app.chat.ApiClient2;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.BaseTranslatableMessage;
import app.databinding.MessageItemBinding2;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class SendTextHolder extends MessageViewModel<BaseTranslatableMessage, MessageItemBinding2> {

    public SendTextHolder(final ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public void bind(final BindingViewHolder<MessageItemBinding2> holder, final BaseTranslatableMessage item) {
        holder.binding.setVariable(50, item);
        holder.binding.executePendingBindings();
        String avatar = SessionManager.getUserAvatar(ApiClient2.getCurrentUser());
        // The avatar string from SessionManager is handed to the binding through setMessageText.
        holder.binding.setMessageText(avatar);
        holder.binding.stateView.updateMessageState(item, this.actionListener);
        holder.binding.avatar.setOnClickListener(new SendTextClickListener(this));
        holder.binding.timeText.setOnLongClickListener(new SendTextLongClickListener(this, item));
    }

    @Override
    public int getItemViewType() {
        return 50;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_send_text;
    }

}
