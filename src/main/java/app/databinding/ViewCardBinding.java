/*
 * Abstract binding for a card with an icon background view, an image, a bottom divider and a title
 * text, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardBinding extends ViewDataBinding {
    public final View iconBackground;
    public final ImageView imageView;
    public final View bottomDivider;
    public final TextView titleText;
    
    /**
     * Of the two ImageView arguments, only the second, imageView2, is stored in the imageView
     * field; the first is kept in no field.
     */
    public ViewCardBinding(final Object o, final View view, final int n, final View iconBackground, final ImageView imageView, final ImageView imageView2, final View bottomDivider, final TextView titleText) {
        super(o, view, n);
        this.iconBackground = iconBackground;
        this.imageView = imageView2;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
    }
}
