/*
 * Binds a received sticker (CardMessage) into an AvatarBaseBinding row. It pushes the item into
 * the binding, wires avatar taps to the chat profile and icon long presses to the shared action
 * listener, then loads the avatar.
 */
package app.chat.sticker;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.CardMessage;
import app.databinding.AvatarBaseBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class ReceiverStickerHolder extends MessageViewModel<CardMessage, AvatarBaseBinding> {

    public ReceiverStickerHolder(final ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public void bind(final BindingViewHolder<AvatarBaseBinding> holder, final CardMessage item) {
        holder.binding.setVariable(50, item);
        holder.binding.executePendingBindings();
        // New listeners are built on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.binding.avatar.setOnClickListener(new ReceiverStickerClickListener(this));
        holder.binding.icon.setOnLongClickListener(new ReceiverStickerLongClickListener(this, item));
        bindAvatar(holder.binding.avatar);
    }

    @Override
    public int getItemViewType() {
        return 50;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_receiver_sticker;
    }

}
