/*
 * Holds typed references to an icon image with a title and a subtitle text view; a subclass
 * supplies them through the constructor, and the component, root and field count go to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextPairBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextPairBinding(Object component, View root, int fieldCount, ImageView image, TextView title, TextView subtitle) {
        super(component, root, fieldCount);
        this.iconImage = image;
        this.titleText = title;
        this.subtitleText = subtitle;
    }
}
