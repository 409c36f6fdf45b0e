/*
 * Holds a profile item's root constraint layout, avatar image, name text and rounded photo for a
 * data binding, along with a public item field and an abstract setItem taking a translatable media
 * message. The constructor only stores the four views; item is left unassigned here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TranslatableMediaMessage;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final RoundedImageView photo;

    public TranslatableMediaMessage item;

    public abstract void setItem(TranslatableMediaMessage message);

    public ProfileItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView avatar, TextView name, RoundedImageView photo) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatar;
        this.nameText = name;
        this.photo = photo;
    }
}
