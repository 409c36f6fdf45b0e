/*
 * Wraps a four-slot layout, a root linear layout plus a progress bar and two text views found by
 * id, in a binding that binds no variables. The constructor invalidates once. executeBindings then
 * clears the pending flag without touching any view, and hasPendingBindings reads that flag under
 * the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ViewUnlockBinding extends ProgressBinding2 {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ViewUnlockBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Four slots: the root at 0, and ids 1 to 3 from sViewsWithIds.
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, ViewUnlockBinding.sViewsWithIds));
    }

    private ViewUnlockBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        // The progress bar from slot 3 comes first to match the superclass parameters, and the
        // root is passed last as the container.
        super(dataBindingComponent, view, 0, (ProgressBar) mapBindings[3], (TextView) mapBindings[1],
                (TextView) mapBindings[2], (LinearLayout) mapBindings[0]);
        this.container.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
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
            // Returns while holding the lock, so the read cannot interleave with invalidateAll or
            // executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass pending; after construction the flag only ever holds 1 or 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts any id without storing it.
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_pay, 1);
        ViewUnlockBinding.sViewsWithIds.put(R.id.tv_unlock, 2);
        // Slot values must stay within 1 to 3 for the four-slot array.
        ViewUnlockBinding.sViewsWithIds.put(R.id.loading, 3);
    }
}
