/*
 * Abstract binding base that keeps an icon, a title, an action button and a subtitle supplied by a
 * subclass as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for action panels with icon, title, subtitle, and button
public abstract class BaseActionBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleView;
    public final Button actionButton;
    public final TextView subtitleView;

    /**
     * Parameters run icon, title, button, subtitle, unlike the field order, so subclasses must
     * pass views in this sequence.
     */
    public BaseActionBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView imageView,
                              TextView title, Button button, TextView subtitle) {
        super(dataBindingComponent, root, localFieldCount);
        this.icon = imageView;
        this.titleView = title;
        this.actionButton = button;
        this.subtitleView = subtitle;
    }
}
