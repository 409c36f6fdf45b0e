/*
 * Renders TextMessage items with the item_message_divice layout under item view type 49; it
 * overrides no bind method, so binding comes from the base adapter.
 */
package app.chat.message.device;

import app.chat.message.model.TextMessage;
import app.databinding.SingleItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;

import com.live.veegopro.chat.R;

public class DeviceMessageDelegate extends BaseBindingAdapter<TextMessage, SingleItemBinding> {
    @Override
    public int getItemViewType() {
        return 49;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_divice;
    }
}
