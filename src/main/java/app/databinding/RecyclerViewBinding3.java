/*
 * Binds a layout whose root is itself a RecyclerView, with no variables or expressions.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBinding3 extends RecyclerBinding4 {

    public long dirtyFlags;

    public RecyclerViewBinding3(DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, mapBindings returns only the root, so slot 0 is the
        // RecyclerView passed to the parent.
        super(bindingComponent, root, 0, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1,
                null, null)[0]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        // Stores this binding on the root so that later lookups on that view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Binding only resets the dirty flag, so hasPendingBindings is true from construction until
     * this runs.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
