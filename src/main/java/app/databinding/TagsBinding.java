/*
 * Binds a tags section with no data. The FlexboxLayout and the count, hint and title TextViews go
 * to AbstractTagsBinding, and the LinearLayout root is kept here. No variables are bound, so this
 * class adds no tags to the FlexboxLayout. invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings clears it.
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

import com.google.android.flexbox.FlexboxLayout;
import com.live.veegopro.chat.R;

public class TagsBinding extends AbstractTagsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 4; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.fbl, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, TagsBinding.sIncludes, TagsBinding.sViewsWithIds));
    }

    private TagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass: fbl (4), tv_count (2), tv_hint (3), tv_title (1). A view
        // that isn't a FlexboxLayout in slot 4 throws ClassCastException during construction.
        super(bindingComponent, root, 0,
                (FlexboxLayout) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root lets the library return this binding for that view.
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
        // Returns true for any id and value; nothing is stored and no rebind is requested.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never make this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending flag without writing to the title, count, hint or tag container.
            mDirtyFlags = 0;
        }
    }
}
