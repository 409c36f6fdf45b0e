/*
 * Binds a permission dialog layout, with a message text and cancel and settings buttons, to its
 * binding object, with no variables. The constructor fills four slots, passes the three child
 * views to the superclass and keeps the root layout. invalidateAll sets dirty bit 0x1, which
 * executeBindings only clears.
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

public class PermissionDialogBinding extends DialogButtonsBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_content, 1);
        sViewsWithIds.put(R.id.dialog_cancel, 2);
        sViewsWithIds.put(R.id.dialog_settings, 3);
    }
    // views
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public PermissionDialogBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 4, null, sViewsWithIds));
    }

    private PermissionDialogBinding(DataBindingComponent db, View root, Object[] bindings) {
        // The superclass order is cancel (slot 2), content (slot 1), settings (slot 3). Both
        // buttons share a type, so swapping their indices would compile and run but mix up the
        // buttons.
        super(db, root, 0, (Button) bindings[2], (TextView) bindings[1], (Button) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id without storing a value.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
