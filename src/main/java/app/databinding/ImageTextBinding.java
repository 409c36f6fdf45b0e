/*
 * Holds typed references to a title TextView, an icon ImageView and a subtitle TextView for a
 * data-binding layout; the views come from a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;

    public ImageTextBinding(Object component, View root, int fieldCount, TextView title, ImageView image, TextView subtitle) {
        super(component, root, fieldCount);
        this.titleText = title;
        this.iconImage = image;
        this.subtitleText = subtitle;
    }
}
