/*
 * Abstract binding base that keeps a FrameLayout plus public index, count and checked state.
 * Subclasses define how setIndex and setChecked apply index and checked; count has no abstract
 * setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for toggle/selection views
public abstract class BaseToggleBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public int index;
    public int count;
    public boolean checked;

    public BaseToggleBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(dataBindingComponent, root, localFieldCount);
        this.frame = container;
    }

    public abstract void setIndex(int index);

    public abstract void setChecked(boolean checked);
}
