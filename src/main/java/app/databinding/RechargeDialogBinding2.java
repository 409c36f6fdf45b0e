/*
 * Wraps a dialog layout whose LinearLayout root holds a title, a description and a recharge
 * button, each found by id and handed to the parent binding. No variables or expressions are
 * bound, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear one
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RechargeDialogBinding2 extends DialogTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title, tv_desc and tv_recharge take slots 1, 2 and 3; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_recharge, 3);
    }
    // views
    public final LinearLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public RechargeDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RechargeDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Parent order puts the description from slot 2 first, then the button from slot 3 and the
        // title from slot 1; tv_recharge must be a Button or the cast throws.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]
              );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Ends dirty so exactly one pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // A nonzero flag means executeBindings has not yet run since the last
                // invalidation.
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
        // Returns true for any id and keeps no value.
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
            // The pass just resets the flag.
            mDirtyFlags = 0;
        }
    }
}
