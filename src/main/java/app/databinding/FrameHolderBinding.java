/*
 * Binding for a layout whose only mapped view is its root frame, with no variables or observable
 * fields. mapBindings runs with a count of 1 and no id map, so slot 0 holds the root. The
 * constructor keeps that view, tags the root with this binding and schedules a pass that only
 * clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FrameHolderBinding extends PlaceholderBinding {

    public final android.widget.FrameLayout rootFrame;
    // status bit flags
    public long mDirtyFlags = -1L;

    public FrameHolderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameHolderBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, 0);
        this.rootFrame = (android.widget.FrameLayout) mapBindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled and drops the value, since the layout has nothing to
        // bind.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
