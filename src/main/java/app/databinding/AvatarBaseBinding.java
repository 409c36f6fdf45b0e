/*
 * Abstract binding base that keeps an icon and a rounded avatar view as final fields from its
 * constructor. It also declares a CardMessage item field that this class never assigns, so it
 * stays null unless a subclass sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.CardMessage;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RoundedImageView avatar;
    public CardMessage mItem;

    public AvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, RoundedImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
    }
}
