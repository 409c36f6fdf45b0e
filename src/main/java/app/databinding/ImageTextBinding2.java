/*
 * Abstract binding holding an icon, title and subtitle text views, and their LinearLayout
 * container, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleText;
    public final LinearLayout container;
    public final TextView subtitleText;
    
    /**
     * The argument order differs from the field order: the container comes before the two text
     * views, so callers must follow the signature, not the field list.
     */
    public ImageTextBinding2(final Object o, final View view, final int n, final ImageView iconView, final LinearLayout container, final TextView titleText, final TextView subtitleText) {
        super(o, view, n);
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
