/*
 * Wraps a layout whose LinearLayout root holds one text view, found by the filter_title id and
 * given to the parent binding. With no variables or expressions, the dirty bit that invalidateAll
 * sets and executeBindings clears is all the state this binding keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class FilterTitleBinding extends CaptionBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The single id takes slot 1; slot 0 holds the root.
        sViewsWithIds.put(R.id.filter_title, 1);
    }
    // views
    public final LinearLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public FilterTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FilterTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
              );
        this.mRoot = (LinearLayout) bindings[0];
        // Drops the root's mapping tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The constructor ends dirty, so a rebind is pending from the start.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Pending as long as the flag is nonzero.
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
        // Returns true for any id even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply; the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
