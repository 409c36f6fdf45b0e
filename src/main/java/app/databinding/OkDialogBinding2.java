/*
 * Wraps a dialog layout whose LinearLayout root holds a content layout, a title text view and an
 * animated button, all found by id and passed to the parent binding. No variables or expressions
 * are bound, so the dirty bit set by invalidateAll and cleared by executeBindings is the only
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public class OkDialogBinding2 extends StateButtonBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three ids fill slots 1 to 3 with the root in slot 0; both slot 0 and slot 1 are
        // LinearLayouts.
        sViewsWithIds.put(R.id.dialog_content_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
    }
    // views
    public final LinearLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public OkDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private OkDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // btn_ok from slot 3 comes first as the parent expects; a view under that id that is not a
        // StateAnimatorButton throws ClassCastException.
        super(bindingComponent, root, 0
            , (StateAnimatorButton) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
              );
        this.mRoot = (LinearLayout) bindings[0];
        // Drops the root's mapping tag; setRootTag then attaches this binding to the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Constructs dirty, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value reports pending work.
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
        // Every id is answered with true although no variable exists.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so never a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does.
            mDirtyFlags = 0;
        }
    }
}
