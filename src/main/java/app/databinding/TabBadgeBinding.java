/*
 * Binds a tab with a TextView and a badge ImageView, passed to AbstractImageTextBinding with the
 * badge first; the ConstraintLayout root is kept here. It binds no data. invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings clears it without writing to either view, so
 * nothing here sets the badge's visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class TabBadgeBinding extends AbstractImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // tab_text takes slot 1 and badge slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_text, 1);
        sViewsWithIds.put(R.id.badge, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TabBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, tab_text and badge.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, TabBadgeBinding.sIncludes, TabBadgeBinding.sViewsWithIds));
    }

    private TabBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (badge) comes before slot 1 (tab_text) to match the superclass's parameter order.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registering on the root lets DataBindingUtil.getBinding(root) return this instance.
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
        boolean variableSet = true;
        // Returns true for any id and value without storing it or touching the flags.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
