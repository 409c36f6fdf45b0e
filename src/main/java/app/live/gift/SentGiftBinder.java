/*
 * Binds a sent gift message row: binding variable 0 is set and flushed, the localized sent-gift
 * label is set, and the icon of the prop found by the message's url is loaded into the badge.
 */
package app.live.gift;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TranslatableMediaMessage;
import app.databinding.RoundedAvatarBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.main.core.module.util.ChatHelper;
import app.gift.cache.PropResourceCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class SentGiftBinder extends BaseBindingAdapter<TranslatableMediaMessage, RoundedAvatarBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.video_sent_gift_item_view;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(BindingViewHolder<RoundedAvatarBinding> holder, TranslatableMediaMessage data) {
        ViewDataBinding binding = holder.binding;
        binding.setVariable(0, data);
        binding.executePendingBindings();
        RoundedAvatarBinding binding1 = holder.binding;
        String text = MiApp.instance.getResources().getString(R.string.user_send_gift);
        binding1.setLabel(text);
        // The url field is passed as a prop id here; the icon path comes from the cache entry for
        // the prop it finds.
        String propFilesDir = PropResourceCache.getIconPath(ChatHelper.findPropById(data.url));
        ChatHelper.loadImage(binding1.badge, propFilesDir);
    }
}
