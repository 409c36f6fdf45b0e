/*
 * Wraps a layout whose root is a RecyclerView and has no bound variables. The constructor takes
 * the root as the base class's recycler, clears its tag and invalidates once. executeBindings only
 * clears the dirty flag, so the list's adapter and data must be set elsewhere.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBinding2 extends RecyclerBaseBinding {

    public long dirtyFlags = -1;
    public RecyclerViewBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: slot 0 is the root itself. The cast requires the layout's root
        // to be a RecyclerView, or it throws ClassCastException.
        super(bindingComponent, root, 0
        , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps hasPendingBindings true until the first pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id returns true, and no value is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag only.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
