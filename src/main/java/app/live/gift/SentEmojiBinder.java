/*
 * Binds a sent sticker card message row the same way as the received one, but on AvatarBinding7:
 * variable 0 is set and flushed, then the image at the message's url goes into the badge icon.
 */
package app.live.gift;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.model.CardMessage;
import app.databinding.AvatarBinding7;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;

public class SentEmojiBinder extends BaseBindingAdapter {
    @Override
    public int getLayoutId() {
        return R.layout.video_sent_emoji_item_view;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object data) {
        // Forwards the raw call; the holder must be a BindingViewHolder or the cast throws.
        bind((BindingViewHolder) holder, data);
    }

    @Override
    public void bind(BindingViewHolder holder, Object data) {
        CardMessage item = (CardMessage) data;
        ViewDataBinding binding = holder.binding;
        binding.setVariable(0, item);
        binding.executePendingBindings();
        // The layout must generate AvatarBinding7 for this cast to hold.
        ChatHelper.loadImage(((AvatarBinding7) holder.binding).badgeIcon, item.url);
    }
}
