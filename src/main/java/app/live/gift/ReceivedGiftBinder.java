/*
 * Binds a received gift message row: after setting and flushing binding variable 0 it sets the
 * message and the localized received-gift title, then looks up the prop by the message's url, gets
 * that prop's icon path and loads it into the status icon.
 */
package app.live.gift;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TranslatableMediaMessage;
import app.databinding.MessageItemBinding3;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.main.core.module.util.ChatHelper;
import app.gift.cache.PropResourceCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class ReceivedGiftBinder extends BaseBindingAdapter<TranslatableMediaMessage, MessageItemBinding3> {
    @Override
    public int getLayoutId() {
        return R.layout.video_received_gift_item_view;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(BindingViewHolder<MessageItemBinding3> holder, TranslatableMediaMessage data) {
        ViewDataBinding binding = holder.binding;
        binding.setVariable(0, data);
        binding.executePendingBindings();
        MessageItemBinding3 binding2 = holder.binding;
        // These setters run after executePendingBindings, so their changes are not flushed by that
        // call and show on the binding's next rebind.
        binding2.setMessage(data);
        String title = MiApp.instance.getResources().getString(R.string.user_received_gift);
        binding2.setTitle(title);

        String propFilesDir = PropResourceCache.getIconPath(ChatHelper.findPropById(data.url));
        ChatHelper.loadImage(binding2.statusIcon, propFilesDir);
    }
}
