/*
 * Binding base for an avatar layout that exposes the rounded avatar image and its badge image as
 * final fields, set once by the constructor after ViewDataBinding has taken the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAvatarBinding extends ViewDataBinding{


    @NonNull
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage;

    @NonNull
    public final android.widget.ImageView badgeImage;

    public AbstractAvatarBinding(Object bindingComponent, View root_, int localFieldCount
        ,com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage
        ,android.widget.ImageView badgeImage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }

}
