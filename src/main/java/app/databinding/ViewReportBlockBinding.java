/*
 * Wraps a three-slot layout, a root frame and two text views found by id, in a binding with no
 * variables. The flag logic only tracks a pending pass: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ViewReportBlockBinding extends TwoTextBinding3 {

    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout frameRoot;
    public long dirtyFlags = -1L;

    public ViewReportBlockBinding(DataBindingComponent bindingComponent, View root)
    {
        // Three slots: the root at 0, and ids 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewReportBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 2 is passed before slot 1 to match the superclass parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag((Object)null);
        // Registers the binding on the root so it can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.report, 1);
        // Slot values must stay below the three-slot size given to mapBindings.
        ViewReportBlockBinding.sViewsWithIds.put(R.id.block, 2);
    }
}
