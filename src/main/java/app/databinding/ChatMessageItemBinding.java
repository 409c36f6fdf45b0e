/*
 * Binds one chat message row: final references to the bubble, avatar, send-state view, name text
 * and rounded photo image, and two mutable values, a MediaMessage and a text string, that
 * subclasses fill through setMessage and setText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.message.model.MediaMessage;

public abstract class ChatMessageItemBinding extends ViewDataBinding {
    public final LinearLayout bubbleLayout;
    public final ImageView avatarImage;
    public final SendStateView sendState;
    public final TextView nameText;
    public final RoundedImageView photoImage;
    /**
     * Both this and mText are null until a setter assigns them.
     */
    public MediaMessage mMessage;
    public String mText;

    /**
     * The super call runs first, then the five views are stored by position.
     */
    public ChatMessageItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final LinearLayout bubbleLayout, final ImageView avatarImage, final SendStateView sendState, final TextView nameText,
            final RoundedImageView photoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleLayout = bubbleLayout;
        this.avatarImage = avatarImage;
        this.sendState = sendState;
        this.nameText = nameText;
        this.photoImage = photoImage;
    }

    public abstract void setMessage(MediaMessage mMessage);

    public abstract void setText(String mText);
}
