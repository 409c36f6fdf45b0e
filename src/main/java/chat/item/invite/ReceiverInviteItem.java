/*
 * Incoming video-chat invite row. bind shows the sender avatar, which opens the chat profile on
 * tap, and puts the message's url field into the title. A tap on the button goes to onItemAction,
 * and a long press on the container goes to onItemClick.
 */
package chat.item.invite;

import android.view.View;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.ImageMessage;
import app.databinding.TranslationItemBinding2;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

/**
 * 收到的邀请聊天Item
 */
public class ReceiverInviteItem extends MessageViewModel<ImageMessage, TranslationItemBinding2> {

    public ReceiverInviteItem(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_chat_invite;
    }

    @Override
    public void bind(BindingViewHolder<TranslationItemBinding2> holder, final ImageMessage item) {
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        bindAvatar(holder.binding.avatarImage);
        holder.binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChatProfile(view.getContext());
            }
        });

        // The title text is taken from the message's url field.
        holder.binding.titleText.setText(item.url);
        holder.binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Reports holder.itemView rather than the tapped button, so listeners get the
                    // whole row.
                    actionListener.onItemAction(item, holder.itemView);
                }
            }
        });

        holder.binding.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(item, v);
                }
                // Returning false tells Android the long press was not consumed, unlike
                // ManagerLongClickListener, which returns true.
                return false;
            }
        });
    }
}
