/*
 * Binds a layout of one image view inside a frame, with no bound variables. The public constructor
 * maps two slots through sViewIds, and the private one passes the frame (slot 0) and the image
 * (slot 1) to the ImageFrameBinding parent. invalidateAll marks a pending pass and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class IconViewBindingImpl extends ImageFrameBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Replaced with 1 by the invalidateAll call at the end of the constructor; nonzero means a
     * pass is pending.
     */
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(R.id.iv_view, 1);
    }

    public IconViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private IconViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        // Clears the tag on the frame view held by the parent.
        this.frame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing the value.
        return true;
    }
}
