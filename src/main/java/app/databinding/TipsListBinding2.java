/*
 * Binds a tips list page. The toolbar, the tips container and its label, and the recycler are
 * mapped from the view tree and passed to the superclass, while the root LinearLayout is kept in
 * mboundView0. No data is bound; the dirty flag only marks a pending rebind until executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public class TipsListBinding2 extends RecyclerPageBinding2 {

    /**
     * The listed ids fill slots 1 to 4 and the root takes slot 0, so mapBindings gets 5 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tips, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.orv, 4);
    }

    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout mboundView0;

    public TipsListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TipsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the recycler (slot 4), the container (2), the toolbar (1) and
        // the label (3), in that order.
        super(bindingComponent, root, 0, (OneRecyclerView) bindings[4], (ConstraintLayout) bindings[2], (Toolbar) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flag to the single bit, replacing the all-ones initial value.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
