/*
 * Binds a layout of a tab strip and a pager, with no variables and no bound values. The
 * constructor maps the two views for the base class and marks the object dirty. executeBindings
 * only clears dirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public class HistoryTabBinding extends AbstractTabPagerBinding {

    public final LinearLayout rootFrame;

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public HistoryTabBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the root, 1 the tab strip and 2 the pager, as listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private HistoryTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager (slot 2) comes before the tab strip (slot 1) in the base-class arguments.
        super(bindingComponent, root, 0, (RtlViewPager) bindings[2],
                (TabLayout) bindings[1]
        );
        this.rootFrame = (LinearLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.history_tab, 1);
        viewIds.put(R.id.history_page, 2);
    }
}
