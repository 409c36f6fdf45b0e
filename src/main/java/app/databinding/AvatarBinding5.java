/*
 * Holds a layout's avatar and badge image views. A subclass constructor passes them in once and
 * forwards the binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarBinding5 extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    public final ImageView badgeImage;

    public AvatarBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView avatarImage, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }
}
