/*
 * Wraps a layout whose FrameLayout root holds one TabLayout, found by the tab id and handed to the
 * parent binding. No variables or expressions are bound, so one dirty bit records that a rebind
 * was requested and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

public class TabBinding extends TabBarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The tab id takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tab, 1);
    }
    // views
    public final FrameLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public TabBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the tab layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private TabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // The view under the tab id must be a TabLayout or this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
              );
        this.mRoot = (FrameLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The binding starts dirty and one pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Pending while the flag is nonzero.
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
        // Every id is accepted with true and the value ignored.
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
            // No expressions, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
