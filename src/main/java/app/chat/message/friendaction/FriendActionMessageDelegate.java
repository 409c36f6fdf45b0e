/*
 * Renders a TranslatableMessage with the item_friend_action_msg layout under item view type 49,
 * binding it as variable 49 and flushing at once.
 */
package app.chat.message.friendaction;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TranslatableMessage;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class FriendActionMessageDelegate extends BaseBindingAdapter {
    @Override
    public int getItemViewType() {
        return 49;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend_action_msg;
    }

    @Override
    public void bindViewHolder(BindingViewHolder holder, Object item) {
        // The adapter is raw-typed, so items arrive as Object; anything other than a
        // TranslatableMessage throws ClassCastException here.
        TranslatableMessage message = (TranslatableMessage) item;
        ViewDataBinding binding = holder.binding;
        binding.setVariable(49, message);
        binding.executePendingBindings();
    }
}
