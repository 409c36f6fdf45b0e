/*
 * Abstract data binding base that stores a left and a right image view given by the subclass
 * constructor, and passes component, root and variable count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public ImagePairBinding(Object component, View root, int varCount, ImageView leftIcon, ImageView rightIcon) {
        super(component, root, varCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

}
