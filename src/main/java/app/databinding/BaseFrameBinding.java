/*
 * Abstract binding base for FrameLayout views that forwards only the component, root and local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for FrameLayout views
public abstract class BaseFrameBinding extends ViewDataBinding {
    public BaseFrameBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
