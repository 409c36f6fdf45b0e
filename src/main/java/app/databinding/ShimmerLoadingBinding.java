/*
 * Binds a frame that wraps a ShimmerFrameLayout and holds no variables, so binding only maps and
 * tags the two views. The constructor leaves bit 1 set through invalidateAll, and the first
 * executeBindings clears it. hasPendingBindings then reports false until invalidateAll is called
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.ShimmerFrameLayout;

public class ShimmerLoadingBinding extends ShimmerBinding {

    public static final SparseIntArray viewIdMap;

    public final FrameLayout rootLayout;

    public long dirtyFlags;

    public ShimmerLoadingBinding(DataBindingComponent dataBindingComponent, View view) {
        // Requests two slots: the root frame at 0 and the shimmer layout, found by its view id, at
        // 1.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    // The views are mapped once and handed in here.
    private ShimmerLoadingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                0,
                (ShimmerFrameLayout) bindings[1]
        );

        // invalidateAll at the end of the constructor replaces this with bit 1.
        dirtyFlags = -1L;

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, clearing the flags under the lock is the entire pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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
        // Setting bit 1 is what keeps hasPendingBindings true until the next pass.
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sfl, 1);
    }
}
