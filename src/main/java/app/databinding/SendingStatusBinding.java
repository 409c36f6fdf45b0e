/*
 * Binds a send-status overlay that has a progress indicator and a failure image, built on
 * ProgressBarBinding. It has no variables, so after the constructor's invalidateAll the only
 * rebind work is clearing the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class SendingStatusBinding extends ProgressBarBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The sending view goes in slot 1 and the failure view in slot 2. Slot 0 is the root
        // FrameLayout.
        sViewsWithIds.put(R.id.sending, 1);
        sViewsWithIds.put(R.id.send_failed, 2);
    }

    public SendingStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SendingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first as the ImageView and slot 1 second as the
        // ContentLoadingProgressBar, following the superclass parameter order rather than slot
        // order.
        super(bindingComponent, root, 0 // numBindings

                , (android.widget.ImageView) bindings[2], (androidx.core.widget.ContentLoadingProgressBar) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Nothing is stored, and every id returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
