/*
 * Wraps a dialog layout whose FrameLayout root holds a close image and three text views for title,
 * body and action, each found by id and passed to the parent binding. No variables or expressions
 * are bound, so one dirty bit records a requested rebind: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class MessageDialogBinding extends ItemInfoBinding2 {

    /**
     * Four ids take slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message_title, 1);
        sViewsWithIds.put(R.id.message_body, 2);
        sViewsWithIds.put(R.id.tv_action, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }
    // views
    public final FrameLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Order follows the parent constructor, not the slots: iv_close from slot 4 first, then
        // body from slot 2, title from slot 1 and action from slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
              );
        this.mRoot = (FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The binding starts dirty and one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flag means a pass is still due.
            if (mDirtyFlags != 0) {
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
        // Nothing is declared, so any id returns true and its value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so no rebind is requested from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
