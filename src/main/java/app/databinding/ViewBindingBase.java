/*
 * Abstract data binding base with no fields that forwards its constructor arguments to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object component, View root, int varCount) {
        super(component, root, varCount);
    }

}
