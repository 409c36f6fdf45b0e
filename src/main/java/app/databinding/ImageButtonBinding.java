/*
 * Keeps typed references to an icon, a title, a subtitle and an action button for a data-binding
 * layout. The views are supplied by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;

    /**
     * The first ImageView argument becomes iconImage; component, root and fieldCount go to
     * ViewDataBinding.
     */
    public ImageButtonBinding(Object component, View root, int fieldCount, ImageView image, TextView title, TextView subtitle, ImageView imageView, Button action) {
        super(component, root, fieldCount);
        iconImage = image;
        titleText = title;
        subtitleText = subtitle;
        actionButton = action;
    }
}
