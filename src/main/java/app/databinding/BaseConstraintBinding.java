/*
 * Abstract binding base that keeps a subclass-supplied ConstraintLayout in rootLayout, on top of
 * ViewDataBinding's constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for ConstraintLayout views
public abstract class BaseConstraintBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public BaseConstraintBinding(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout container) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = container;
    }
}
