/*
 * Abstract binding base that keeps two ImageViews, imageA and imageB, assigned in constructor
 * order. Because both have the same type, swapped arguments compile but bind the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final ImageView imageB;

    public IconPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageA, ImageView imageB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageA = imageA;
        this.imageB = imageB;
    }
}
