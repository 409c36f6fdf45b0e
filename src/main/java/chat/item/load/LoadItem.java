/*
 * Loading-indicator row: view type 0 with the item_message_load layout, adding no binding logic
 * beyond BaseBindingAdapter.
 */
package chat.item.load;

import app.databinding.LoadingBarBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;

import com.live.veegopro.chat.R;

public class LoadItem extends BaseBindingAdapter<Object, LoadingBarBinding> {

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_load;
    }
}
