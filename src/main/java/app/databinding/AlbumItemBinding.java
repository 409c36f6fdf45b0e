/*
 * Concrete binding for a layout with a FrameLayout root and two image views, built on
 * ImagePairBinding. The public constructor maps the views into an array. The private one hands
 * them on, tags the root and marks the binding dirty. executeBindings only clears that flag, so no
 * variable values reach the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class AlbumItemBinding extends ImagePairBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
        // FrameLayout.
        sViewIds.put(R.id.iv_album, 1);
        sViewIds.put(R.id.iv_cover, 2);
    }

    /**
     * The constructor's call to invalidateAll replaces -1 with 0x1. hasPendingBindings reports
     * true while this is nonzero, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public AlbumItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size: the root plus the two ids in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    // the views are mapped before the superclass constructor receives them
    private AlbumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, 0, (ImageView) bindingComponents[1], (ImageView) bindingComponents[2]);
        rootLayout = (FrameLayout) bindingComponents[0];
        rootLayout.setTag(null);

        // Stores this binding on the root view under the library's dataBinding key, so it can be
        // looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
