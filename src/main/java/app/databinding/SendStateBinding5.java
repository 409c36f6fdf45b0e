/*
 * Holds a status text and a rounded avatar for a message's send state, with a message item and a
 * text string as variables. setText is abstract, left to a concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.BaseTranslatableMessage;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class SendStateBinding5 extends ViewDataBinding {
    public final TextView statusText;
    public final RoundedImageView avatarView;
    /**
     * item has no setter here; text is declared to be set through setText.
     */
    public BaseTranslatableMessage item;
    public String text;

    public SendStateBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        com.galtavik.happy.module.chat.content.adapter.SendStateView sendStateView,
        android.widget.TextView statusText, com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.avatarView = avatarView;
    }
    public abstract void setText(String text);

}
