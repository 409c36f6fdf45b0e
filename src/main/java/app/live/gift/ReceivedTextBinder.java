package app.live.gift;

import app.chat.message.model.BaseTranslatableMessage;
import app.databinding.ProgressItemBaseBinding;

import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.live.veegopro.chat.R;

/**
 * A text message received during a call, with its translation; the layout binds the message
 * itself.
 */
public class ReceivedTextBinder extends BaseBindingAdapter<BaseTranslatableMessage, ProgressItemBaseBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.video_received_text_item_view;
    }

    /** The layout's message variable (data). */
    @Override
    public int getVariableId() {
        return 72;
    }
}
