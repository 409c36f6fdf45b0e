/*
 * Binds a refreshable list layout. A hint text, a divider, an empty view, a swipe-refresh
 * container and a list view are found by id and handed to the superclass, with the root layout
 * kept here. The binding holds no variables: invalidateAll sets one dirty bit, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class RecyclerListBinding extends RefreshListBinding  {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 1);
        sViewsWithIds.put(R.id.bottom_divider, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.srl, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;


    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The views are passed as divider (2), empty view (3), list (5), refresh container (4) and
        // hint (1).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]  ,
                (com.galtavik.happy.ui.widgets.EmptyView) bindings[3]  ,
                (androidx.recyclerview.widget.RecyclerView) bindings[5]  ,
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]  ,

                (android.widget.TextView) bindings[1]
        );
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
            // This single bit makes hasPendingBindings return true until the next binding pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
