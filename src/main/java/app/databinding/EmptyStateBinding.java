/*
 * Holds a divider view and a title text view for a data binding. The frame layout passed to the
 * constructor is accepted but not kept in any field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public final View divider;
    public final TextView titleText;

    public EmptyStateBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, View divider, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = title;
    }
}
