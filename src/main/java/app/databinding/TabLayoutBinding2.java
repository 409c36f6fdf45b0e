/*
 * Binds a frame that holds one Material TabLayout, found by id in slot 1 and passed to the
 * superclass, with the root frame in slot 0. With no variables, invalidateAll and executeBindings
 * only set and clear the flag that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

public class TabLayoutBinding2 extends TabBarBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // There is a single id entry, so mapBindings is called with 2 slots: one for the tab and
        // one for the root.
        sViewsWithIds.put(R.id.tab, 1);
    }

    public long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout mboundView0;

    public TabLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TabLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag is cleared once the root is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return true;
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object object, int fieldId) {
        // Nothing is observed, so this returns false for every index.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
