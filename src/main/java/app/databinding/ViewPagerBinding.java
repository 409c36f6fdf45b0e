package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * Binding for a tab layout over a pager with no binding expressions.
 */
public class ViewPagerBinding extends TabPagerBinding4 {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Pager is slot 1 and tabs slot 2; slot 0 is the root.
        viewIds.put(R.id.view_pager, 1);
        viewIds.put(R.id.tab_layout, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ViewPagerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 3 covers slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private ViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tabs are passed before the pager to match the superclass parameters.
        super(bindingComponent, root, 0
                , (TabLayout) bindings[2]
                , (RtlViewPager) bindings[1]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag after mapping.
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * @return true if {@link #invalidateAll()} has been called without a subsequent call to
     * {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // unhandled.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // non-observables.
        return false;
    }
}
