/*
 * Binds a linear-layout root holding a container, a TabLayout, an RtlViewPager and two plain
 * views, all found by id. It binds no variables, so invalidateAll sets dirty bit 1,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public class RtlTabBinding extends TabPagerBinding {

    /**
     * Ids for the five inner views; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_touch, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
    }

    /**
     * The root, held here since the base constructor takes only the inner views.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * All bits are set until invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public RtlTabBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Six slots: the root and the five ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private RtlTabBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Arguments follow the base constructor's order: container 2, tabs 5, plain views 4 and 1,
        // then the pager in slot 3.
        super(_bindingComponent, _root, 0, (LinearLayout) _roots[2], (TabLayout) _roots[5], (View) _roots[4], (View) _roots[1], (RtlViewPager) _roots[3]);
        this.rootView = (android.widget.LinearLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in rootView.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
