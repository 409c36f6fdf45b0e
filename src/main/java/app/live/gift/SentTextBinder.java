package app.live.gift;

import app.chat.message.model.BaseTranslatableMessage;
import app.databinding.AvatarNameBinding;

import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.live.veegopro.chat.R;

/**
 * A text message the user sent during a call; the layout binds the message itself.
 */
public class SentTextBinder extends BaseBindingAdapter<BaseTranslatableMessage, AvatarNameBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.video_sent_text_item_view;
    }

    /** The layout's message variable (avatarModel). */
    @Override
    public int getVariableId() {
        return 72;
    }
}
