/*
 * Finds the title, hints, divider, list and empty views of a list screen and passes them to its
 * superclass; no data is bound. mDirtyFlags starts with every bit set, invalidateAll sets it to 1
 * and executeBindings clears it, so hasPendingBindings is true only until a pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.EmptyView;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public class OneRecyclerBinding extends RecyclerEmptyBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.tv_below_hint, 3);
        sViewsWithIds.put(R.id.tv_head_hint, 4);
        sViewsWithIds.put(R.id.bottom_divider, 5);
        sViewsWithIds.put(R.id.orv, 6);
        sViewsWithIds.put(R.id.emptyView, 7);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public OneRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root LinearLayout at 0 and the seven views with ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private OneRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the superclass order: divider 5, empty view 7, list 6,
        // hints 3, 4 and 2, then the title 1.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (EmptyView) bindings[7]
                , (OneRecyclerView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is found through its binding tag, which is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Reports every id as accepted while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass just clears the pending flag.
            mDirtyFlags = 0;
        }
    }

}
