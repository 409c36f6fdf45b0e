/*
 * Concrete binding for a save-statistics row. It maps the save_count, save_tag and save_best views
 * plus slot 0 into a 4-slot array and hands them to TextRowBinding. It has no variables, so
 * invalidateAll and executeBindings only set and clear mDirtyFlags, which hasPendingBindings
 * reports on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingComponent;

public class SaveStatsBinding extends TextRowBinding {

    public long mDirtyFlags = -1;
    /**
     * Slots 1 to 3 must match the casts in the private constructor; slot 0, the LinearLayout
     * container, is not listed here.
     */
    public static final SparseIntArray idMap;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.save_count, 1);
        idMap.put(R.id.save_tag, 2);
        idMap.put(R.id.save_best, 3);
    }

    public SaveStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private SaveStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order TextRowBinding expects is slots 3, 1, 0, 2, so save_best comes first and
        // save_tag last.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        // The container field is inherited from TextRowBinding, so only its tag is cleared here.
        this.container.setTag(null);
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
