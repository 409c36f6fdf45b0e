/*
 * Holds typed references to two ImageViews for a data-binding layout; a subclass passes them to
 * the constructor in first-then-second order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView secondImage;

    public TwoImageBinding(Object component, View root, int fieldCount, ImageView first, ImageView second) {
        super(component, root, fieldCount);
        firstImage = first;
        secondImage = second;
    }
}
