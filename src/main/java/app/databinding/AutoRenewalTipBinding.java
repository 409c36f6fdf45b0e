/*
 * Binds a LinearLayout-rooted tip with no data. Its one id-mapped child, the
 * tv_pop_auto_renewal_tips TextView, goes to AbstractSingleTextBinding. With no variables or
 * observed fields, the whole cycle is invalidateAll setting 0x1 and requesting a rebind, then
 * executeBindings clearing it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class AutoRenewalTipBinding extends AbstractSingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pop_auto_renewal_tips, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public AutoRenewalTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root LinearLayout and 1 for the tip text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, AutoRenewalTipBinding.sIncludes, AutoRenewalTipBinding.sViewsWithIds));
    }

    private AutoRenewalTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root with this instance lets the library find this binding from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id and value, storing nothing and leaving the flags as they are.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock as hasPendingBindings makes it return false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
