/*
 * Wraps a layout whose FrameLayout root holds a TabLayout, found by the tab id and passed to the
 * parent binding. No variables or expressions are bound; invalidateAll sets one dirty bit and
 * requests a rebind, hasPendingBindings reports the bit and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

public class TabFrameBinding extends TabLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The tab id maps to slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.tab, 1);
    }
    // views
    public final FrameLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public TabFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private TabFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // A view under the tab id that is not a TabLayout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
              );
        this.mRoot = (FrameLayout) bindings[0];
        // Removes the root's mapping tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Nonzero flag means work is pending.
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
        // No variables exist, so any id gets true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
