/*
 * Abstract data binding base with no views of its own; it only forwards its constructor arguments
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {

    public LayoutBindingBase(Object component, View root, int varCount) {
        super(component, root, varCount);
    }

}
