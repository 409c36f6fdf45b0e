/*
 * Abstract binding base that stores a title TextView and a subtitle TextView passed by a subclass,
 * in that parameter order, as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for views with title and subtitle text
public abstract class BaseTwoTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    public BaseTwoTextBinding(Object dataBindingComponent, View root, int localFieldCount, TextView title, TextView subtitle) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = title;
        this.subtitleView = subtitle;
    }
}
