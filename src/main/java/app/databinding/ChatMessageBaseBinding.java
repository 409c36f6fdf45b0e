/*
 * Abstract binding base that keeps a root layout, an icon, a send-state view, a time text and an
 * avatar as final fields. It also declares two data fields for subclasses: a FileMessage and a
 * description string.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.FileMessage;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatMessageBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SendStateView sendState;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final RoundedImageView avatar;
    /**
     * This class leaves it unassigned, so it stays null unless a subclass sets it.
     */
    public FileMessage mData;
    public String mDescription;

    public ChatMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root, ImageView icon, SendStateView sendState, TextView timeText
        , RoundedImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.sendState = sendState;
        this.timeText = timeText;
        this.avatar = avatar;
    }

    /**
     * Abstract, so each concrete subclass decides how the description is stored and shown; the
     * parameter may be null.
     */
    public abstract void setDescription( @Nullable String Description);
}
