/*
 * Binds a received sticker card message row: it sets the message as binding variable 0, flushes
 * the binding at once, then loads the image at the message's url into the badge image view.
 */
package app.live.gift;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.model.CardMessage;
import app.databinding.AbstractAvatarBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;

public class ReceivedEmojiBinder extends BaseBindingAdapter {
    @Override
    public int getLayoutId() {
        return R.layout.video_received_emoji_item_view;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object data) {
        // This raw-typed entry point casts and forwards, so the holder must be a
        // BindingViewHolder.
        bind((BindingViewHolder) holder, data);
    }

    @Override
    public void bind(BindingViewHolder holder, Object data) {
        CardMessage item = (CardMessage) data;
        ViewDataBinding binding = holder.binding;
        binding.setVariable(0, item);
        binding.executePendingBindings();
        // The cast holds only if the row layout generates AbstractAvatarBinding.
        ChatHelper.loadImage(((AbstractAvatarBinding) holder.binding).badgeImage, item.url);
    }
}
