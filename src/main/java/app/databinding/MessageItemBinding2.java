/*
 * Holds a message item's send-state view, time text and rounded avatar for a data binding, plus
 * public item and message text fields. setMessageText is left abstract for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.BaseTranslatableMessage;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class MessageItemBinding2 extends ViewDataBinding {
    public final SendStateView stateView;
    public final TextView timeText;
    public final RoundedImageView avatar;

    /**
     * Neither item nor messageText is assigned in this class.
     */
    public BaseTranslatableMessage item;
    public String messageText;

    public abstract void setMessageText(String message);

    /**
     * The icon argument is stored as avatar.
     */
    public MessageItemBinding2(Object bindingComponent, View root,
                               int localFieldCount, SendStateView stateView,
                               TextView time, RoundedImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.stateView = stateView;
        this.timeText = time;
        this.avatar = icon;
    }
}
