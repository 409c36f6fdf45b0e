/*
 * Base binding for a chat message row. It holds a text variable and a TranslatableMediaMessage
 * variable next to the row's root layout, image, send-state view, time text and rounded avatar.
 * Subclasses supply the views through the constructor and implement both setters, which decide how
 * the variables reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TranslatableMediaMessage;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class MessageItemBinding extends ViewDataBinding {
    /**
     * Bound variables; they are assigned through setText and setMessage, which the subclass
     * implements.
     */
    public String text;
    public TranslatableMediaMessage message;

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final SendStateView sendStateView;
    public final TextView timeText;
    public final RoundedImageView avatarImage;

    public MessageItemBinding(Object component, View root, int fieldCount, ConstraintLayout layout, ImageView image, SendStateView stateView,
                              TextView timer, RoundedImageView avatar) {
        super(component, root, fieldCount);
        this.rootLayout = layout;
        this.imageView = image;
        this.sendStateView = stateView;
        this.timeText = timer;
        this.avatarImage = avatar;
    }

    public abstract void setText(String text);
    public abstract void setMessage(TranslatableMediaMessage message);
}
