/*
 * Wraps a layout that is a single RecyclerView, which serves both as the root and as the parent's
 * listView field. No variables or expressions are bound; the one dirty bit only tracks whether a
 * rebind was asked for since the last executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListBinding extends RecyclerPageBinding {

    // runtime
    public long mDirtyFlags = -1L;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the only view mapped is the root itself, in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
              );
        // Root and listView are the same view, so clearing the tag through listView clears the
        // root's mapping tag.
        this.listView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True while the bit set by invalidateAll is still set.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables, so every id reports true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
}
