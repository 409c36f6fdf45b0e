/*
 * Binds a layout whose root view is itself the RecyclerView and that has no variables. The
 * constructor maps a single slot, the root, and invalidateAll sets the only flag. executeBindings
 * then just clears the flags without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBinding2 extends RecyclerViewBinding  {

    public RecyclerBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist here; every id returns true and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
