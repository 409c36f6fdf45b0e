/*
 * Abstract binding holding two image views, an icon and a badge, and title and subtitle text
 * views, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final ImageView badgeView;
    public final TextView titleText;
    public final TextView subtitleText;
    
    /**
     * The views arrive by position: icon, badge, title, subtitle. Swapping two arguments of the
     * same type would silently mix up the fields.
     */
    public DualImageBinding2(final Object o, final View view, final int n, final ImageView iconView, final ImageView badgeView, final TextView titleText, final TextView subtitleText) {
        super(o, view, n);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
