/*
 * Binds a layout made of a single FrameLayout with no variables and no expressions. The
 * constructor maps one slot, registers the binding on its root and calls invalidateAll, which sets
 * bit 0x1 and schedules a rebind; executeBindings only clears that bit, so hasPendingBindings is
 * false again after the first pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding3 extends ViewBindingBase {

    public final FrameLayout root;

    public long dirtyFlags = -1;

    public FrameBinding3(DataBindingComponent bindingComponent, View root) {
        // One slot, the root; null stands in for the id map because no view is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameBinding3(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);

        this.root = (FrameLayout) views[0];
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every id and value but reports success with true.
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
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
