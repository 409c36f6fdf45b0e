/*
 * Binds a dialog layout with a title and left and right text views found by id, and keeps the root
 * layout as its own field. No variables are bound, so a binding pass only clears the dirty bit
 * that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class TitleDialogBinding extends StatsBinding  {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;


    public TitleDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root at 0 and the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TitleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The superclass order is left (2), right (3), title (1), not the id order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]  ,
                (android.widget.TextView) bindings[3]  ,
                (android.widget.TextView) bindings[1]  );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This value replaces the initial all-bits value, so a pass is reported as pending
            // until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
