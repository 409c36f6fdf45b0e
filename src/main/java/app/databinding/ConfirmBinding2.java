/*
 * Binds a confirm layout, a linear-layout root with one button found by id, and binds no
 * variables. The constructor registers the binding on the root and invalidates it; executeBindings
 * then clears the single dirty bit 1 without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ConfirmBinding2 extends IncludedHeaderBinding {

    /**
     * Only the confirm button is mapped by id; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm, 1);
    }

    public long mDirtyFlags = -1L;

    public ConfirmBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Two slots: the root and the confirm button.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private ConfirmBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        super(_bindingComponent, _root, 0, (Button) _roots[1], (LinearLayout) _roots[0]);
        // Clears the root's mapping tag once the root is held in rootLayout.
        this.rootLayout.setTag(null);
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
        // Any id is accepted and reported as set, with nothing stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on the flag, so resetting it is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
