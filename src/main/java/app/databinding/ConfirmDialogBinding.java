/*
 * Binds a three-text dialog layout. The constructor finds the description, confirm and cancel
 * views by id, hands them to the superclass and keeps the root layout. No variables drive any
 * view, so executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class ConfirmDialogBinding extends TripleTextBinding  {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.friend_des, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;


    public ConfirmDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root at 0 and the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The superclass order differs from the slot order: description (1), then cancel (3), then
        // confirm (2).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]  ,
                (android.widget.TextView) bindings[3]  ,
                (android.widget.TextView) bindings[2]  );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there is no per-variable state; it only makes
            // hasPendingBindings return true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
