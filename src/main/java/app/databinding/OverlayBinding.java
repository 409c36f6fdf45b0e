/*
 * Holds a frame layout container and a divider view for a data binding, storing both constructor
 * arguments as given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final View divider;

    public OverlayBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
    }
}
