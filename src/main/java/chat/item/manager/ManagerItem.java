/*
 * Manager message row with view type 50. bind sets the LinkMessage on the binding and attaches
 * ManagerLongClickListener and ManagerClickListener to the content area. The description chooses
 * the label and whether the badge and divider show. detailText is hidden when the title is empty
 * or the word null.
 */
package chat.item.manager;

import android.text.TextUtils;
import android.view.View;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.LinkMessage;
import app.databinding.AbstractProfileItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class ManagerItem extends MessageViewModel<LinkMessage, AbstractProfileItemBinding> {

    public ManagerItem(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getViewType() {
        return 50;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_manager;
    }

    @Override
    public void bind(BindingViewHolder<AbstractProfileItemBinding> holder, final LinkMessage item) {
        holder.binding.setVariable(50, item);
        holder.binding.executePendingBindings();
        // Removes any click listener left on the avatar from an earlier bind.
        holder.binding.avatarImage.setOnClickListener(null);

        holder.binding.contentLayout.setOnLongClickListener(new ManagerLongClickListener(this, item));
        holder.binding.contentLayout.setOnClickListener(new ManagerClickListener(this, item, holder));

        bindAvatar(holder.binding.avatarImage);
        if (TextUtils.equals(item.description, "a2")) {
            holder.binding.nameText.setText(R.string.manager_message_edit);
            holder.binding.badgeLayout.setVisibility(View.VISIBLE);
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.description, "a3")) {
            holder.binding.nameText.setText(R.string.manager_message_resign_in);
            holder.binding.badgeLayout.setVisibility(View.VISIBLE);
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.badgeLayout.setVisibility(View.GONE);
            holder.binding.divider.setVisibility(View.GONE);
        }

        // isEmpty runs first, so a null title never reaches toLowerCase; a title of "NULL"
        // lowercases to "null" and is hidden too.
        if (TextUtils.isEmpty(item.title) || "null".equals(item.title.toLowerCase())) {
            holder.binding.detailText.setVisibility(View.GONE);
        } else {
            holder.binding.detailText.setVisibility(View.VISIBLE);
        }
    }
}
