/*
 * Abstract binding base for an avatar layout: the constructor hands the root to ViewDataBinding
 * and keeps the badge icon, halo image, name text and photo as final public fields, while a
 * concrete subclass supplies setChecked and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding6 extends ViewDataBinding {

    public AvatarBinding6(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView iconBadge, android.widget.FrameLayout imageFlag, com.galtavik.happy.ui.widgets.MultiLayerImageView imageHalo, android.widget.TextView name, com.galtavik.happy.ui.widgets.drawable.RoundedImageView photo) {
        super(bindingComponent, root, localFieldCount
        );
        this.iconBadge = iconBadge;
        this.imageHalo = imageHalo;
        this.name = name;
        this.photo = photo;
    }
    public abstract void setChecked(boolean checked);
    public final android.widget.ImageView iconBadge;
    public final com.galtavik.happy.ui.widgets.MultiLayerImageView imageHalo;
    public final android.widget.TextView name;
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView photo;
    /**
     * Public holder for the checked state; nothing in this class writes it.
     */
    public boolean mChecked;
}
