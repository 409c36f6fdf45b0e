/*
 * Binds a layout made of a single ConstraintLayout with no variables and no bound expressions, so
 * its rebind cycle only tracks and clears a dirty flag. The constructor maps the one view slot,
 * registers the binding on the root and calls invalidateAll, which sets bit 0x1 and schedules a
 * rebind; executeBindings then clears the flag without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintLayoutBinding extends LayoutBindingBase {

    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root itself; there is no id map, so null is passed in its place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);

        this.root = (ConstraintLayout) views[0];
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value; true reports it as handled even though nothing is
        // stored.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
