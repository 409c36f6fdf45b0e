/*
 * Holds one image view for a data binding; the linear layout container passed to the constructor
 * is not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
    public final ImageView iconImage;

    public IconBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = image;
    }
}
