/*
 * Binds a layout with no variables and a single view, the root constraint layout, which goes
 * straight to the base class. Its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LoadingBinding extends BaseConstraintBinding {

    public long mDirtyFlags = -1L;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {

        // Only slot 0 of the mapped array is used, so it is indexed inline inside the super call.
        super(bindingComponent, root, 0, (ConstraintLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
        rootLayout.setTag(null);


        // Registers this binding on the root view so the data binding library can find it from
        // that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
