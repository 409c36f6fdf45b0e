/*
 * Concrete binding for a settings row with top and bottom dividers, a left icon, a left text and a
 * right icon in a LinearLayout container. The public constructor builds a 6-slot array from idMap.
 * The private constructor passes slots 5, 2, 4, 1 and 3 to ViewCardBinding, keeps slot 0 as
 * container, and invalidateAll queues a first pass. With no variables, executeBindings only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingComponent;

public class SettingItemBinding extends ViewCardBinding {

    public long mDirtyFlags = -1;
    /**
     * Slot numbers must match the casts in the private constructor; for example, bottomDivider is
     * slot 5 and is passed first as a plain View.
     */
    public static final SparseIntArray idMap;
    @NonNull
    public final LinearLayout container;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.topDivider, 1);
        idMap.put(R.id.iv_icon, 2);
        idMap.put(R.id.tv_left, 3);
        idMap.put(R.id.iv_right, 4);
        idMap.put(R.id.bottomDivider, 5);
    }

    public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both dividers are typed only as View, so any view type in those layout positions is
        // accepted.
        super(bindingComponent, root, 0, (View) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4], (View) bindings[1], (TextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        // Clears the container's tag once mapping has read it.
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
        // Nothing is bound, so a rebind just marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
