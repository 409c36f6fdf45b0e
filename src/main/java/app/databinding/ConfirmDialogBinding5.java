/*
 * Binds a dialog layout with title, body, yes and no text views to its binding object, with no
 * variables and no bound values. invalidateAll marks one dirty bit and executeBindings only clears
 * it, so the binding reports pending work from construction until the first bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ConfirmDialogBinding5 extends FourTextBinding  {

    /**
     * Slots 1 to 4 hold title, body, yes and no; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.yes, 3);
        sViewsWithIds.put(R.id.no, 4);
    }
    // views
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding5(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 5, null, sViewsWithIds));
    }

    private ConfirmDialogBinding5(DataBindingComponent db, View root, Object[] bindings) {
        // The superclass takes the views in the order body, no, title, yes. All four are
        // TextViews, so a wrong index here would not fail at runtime but would swap views.
        super(db, root, 0, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1],
                (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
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
            // Stays true until executeBindings clears the bit that invalidateAll set in the
            // constructor.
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
