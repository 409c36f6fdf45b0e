/*
 * Abstract binding for a message row with a send-state view, a status icon and an avatar, plus two
 * nullable data slots: a content string and a CardMessage. Only content has an abstract setter
 * here, and subclasses implement it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.CardMessage;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class MessageStateBinding extends ViewDataBinding {

    @NonNull
    public final SendStateView sendState;
    @NonNull
    public final ImageView statusIcon;
    @Nullable
    public String content;
    @NonNull
    public final RoundedImageView avatar;
    /**
     * This class declares no setter for this field, and the constructor leaves it null.
     */
    @Nullable
    public CardMessage message;

    public MessageStateBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final SendStateView sendState, final ImageView statusIcon, final RoundedImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.sendState = sendState;
        this.statusIcon = statusIcon;
        this.avatar = avatar;
    }

    public abstract void setContent(@Nullable final String Content);

}
