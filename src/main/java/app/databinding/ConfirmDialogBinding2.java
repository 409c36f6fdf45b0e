/*
 * Binding for a dialog layout whose des, view_cancel and view_confirm text views are found by id
 * and handed to the superclass. It holds a ShareDialog.ShareAppListener as viewModel but writes no
 * values to views, so executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog;

import com.live.veegopro.chat.R;

public class ConfirmDialogBinding2 extends app.databinding.ThreeTextBinding2 {

    /**
     * These ids map views to slots 1 to 3 of the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.des, 1);
        sViewsWithIds.put(R.id.view_cancel, 2);
        sViewsWithIds.put(R.id.view_confirm, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout root;

    public ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
                );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Stores this binding on the root under the dataBinding key, so it can be retrieved from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit. Setting it from the constructor makes
                // hasPendingBindings report true until the first executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted. The listener is stored without setting dirty bits or requesting a
        // rebind, because no view update here reads it.
        if (6 == variableId) {
            this.viewModel = (ShareDialog.ShareAppListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to update, so a bind pass only resets the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
