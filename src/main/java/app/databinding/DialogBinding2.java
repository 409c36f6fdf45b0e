/*
 * Wraps a static dialog layout. It maps the root ConstraintLayout and three text views by id,
 * passes the text views to the superclass and binds no values, so executeBindings only clears the
 * dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class DialogBinding2 extends ThreeTextBinding4 {

    /**
     * Slots 1 to 3 are filled from these ids; slot 0 is the root, so mapBindings is given 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_des, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public DialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order tv_des, tv_ok, tv_title, which is slots 2,
        // 3, 1 rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no values to write, clearing the flags is all a pass does, which makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
