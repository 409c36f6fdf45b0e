/*
 * Concrete binding for the gift panel layout that locates views and tracks rebind state, with no
 * bound variables. The public constructor maps the eleven ids in idMap plus slot 0 into a 12-slot
 * array. The private constructor hands those views to TabPagerBinding2, and invalidateAll queues
 * the first pass. Each later pass only clears mDirtyFlags, so hasPendingBindings turns false after
 * executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.WrapContentViewPager;

import androidx.databinding.DataBindingComponent;

public class GiftPanelBinding extends TabPagerBinding2 {

    public long mDirtyFlags = -1;
    /**
     * Maps each layout view id to its slot in the array mapBindings returns; these numbers must
     * match the indices the private constructor casts from.
     */
    public static final SparseIntArray idMap;
    @NonNull
    public final LinearLayout container;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.v_touch, 1);
        idMap.put(R.id.cl_container, 2);
        idMap.put(R.id.tv_gift_hint, 3);
        idMap.put(R.id.tab_layout, 4);
        idMap.put(R.id.view_pager, 5);
        idMap.put(R.id.bottom_content, 6);
        idMap.put(R.id.iv_coins_small, 7);
        idMap.put(R.id.tv_coins, 8);
        idMap.put(R.id.tv_recharge, 9);
        idMap.put(R.id.count_down_view, 10);
        idMap.put(R.id.tv_count_down, 11);
    }

    public GiftPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the array length, one more than the highest slot, 11, in idMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private GiftPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; for example, slot 5 (view_pager)
        // becomes the WrapContentViewPager and slot 6 (bottom_content) a LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (FrameLayout) bindings[2], (LinearLayout) bindings[10], (ImageView) bindings[7], (TabLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[9], (View) bindings[1], (WrapContentViewPager) bindings[5]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Registering the binding on the root lets the data binding library return this same
        // instance for that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
