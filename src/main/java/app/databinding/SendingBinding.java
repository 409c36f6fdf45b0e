/*
 * Binds a frame-layout root holding one ContentLoadingProgressBar found by id. It binds no
 * variables, so invalidateAll sets dirty bit 1, hasPendingBindings reports it, and executeBindings
 * clears it without touching the bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class SendingBinding extends LoadingBarBinding {

    /**
     * Only the progress bar is mapped by id; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sending, 1);
    }

    /**
     * The root, held here since the base constructor takes only the bar.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll leaves 1.
     */
    public long mDirtyFlags = -1L;

    public SendingBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Two slots: the root and the progress bar.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private SendingBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        super(_bindingComponent, _root, 0, (ContentLoadingProgressBar) _roots[1]);
        this.rootView = (android.widget.FrameLayout) _roots[0];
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
        // Every id is reported as set while nothing is stored.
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
            // The bar's state is never set here, so clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
