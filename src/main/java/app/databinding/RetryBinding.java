/*
 * Wraps a layout whose LinearLayout root holds three text views for a description, a retry action
 * and a skip action, found by id and passed to the parent binding. No variables or expressions are
 * bound; one dirty bit set by invalidateAll and cleared by executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RetryBinding extends TripleTextBinding4 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_desc, view_retry and view_skip take slots 1, 2 and 3; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.view_retry, 2);
        sViewsWithIds.put(R.id.view_skip, 3);
    }
    // views
    public final LinearLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public RetryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Here the parent's parameter order matches slot order 1, 2, 3, and all three ids must be
        // TextViews or the casts throw.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
              );
        this.mRoot = (LinearLayout) bindings[0];
        // Drops the root's mapping tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Constructs dirty and schedules one rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a pass is still owed.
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
        // Any id returns true; no variable is held.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so never a rebind request.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
