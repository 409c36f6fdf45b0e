/*
 * Abstract binding base whose constructor hands the root to ViewDataBinding and keeps one linear
 * layout as a final public field for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBinding extends ViewDataBinding {

    public LinearRootBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount
        );
        this.linearLayout = linearLayout;
    }
    public final android.widget.LinearLayout linearLayout;

}
