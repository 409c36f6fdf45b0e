/*
 * Abstract binding that exposes one image view, passed in by a concrete subclass with the root
 * view and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PictureOnlyBinding extends ViewDataBinding {
    public final ImageView imgPicture;

    public PictureOnlyBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.imgPicture = imageView;
    }
}
