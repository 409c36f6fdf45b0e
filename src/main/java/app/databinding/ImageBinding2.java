/*
 * Holds one rounded image view, supplied through the constructor by a concrete binding; no
 * variables or binding logic are declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ImageBinding2 extends ViewDataBinding {
    public final RoundedImageView imageView;

    public ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
