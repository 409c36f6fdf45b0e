/*
 * Wraps a layout that is a single RecyclerView, used both as the root and as the parent's
 * recyclerView field. No variables or expressions are bound; the one dirty bit tracks only whether
 * a rebind is pending since the last executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBinding3 extends RecyclerListBinding4 {

    // runtime
    public long mDirtyFlags = -1L;

    public RecyclerBinding3(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so the root in slot 0 is the only view mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private RecyclerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
              );
        // Root and recyclerView are the same view, so this clears the root's mapping tag.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True while invalidateAll's bit is still set.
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
        // With no variables, every id reports true and the value is dropped.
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
            // Clearing the flag finishes the pass.
            mDirtyFlags = 0;
        }
    }
}
