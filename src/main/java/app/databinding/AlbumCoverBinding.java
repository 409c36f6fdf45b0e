/*
 * Binds a layout whose root is a FrameLayout holding two ImageViews, which are found by the ids in
 * viewsWithIds and passed to DualImageBinding. The public constructor has mapBindings fill a
 * three-slot array, and the private one casts those slots, tags the root and calls invalidateAll.
 * No variables or observable fields are bound, so the dirty flag is the only state. invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings clears it, each under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class AlbumCoverBinding extends DualImageBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is not listed and is
     * read below as the FrameLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_album, 1);
        viewsWithIds.put(R.id.iv_cover, 2);
    }

    public final FrameLayout frameLayout;
    public long dirtyFlags = -1;

    public AlbumCoverBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private AlbumCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag so the binding can
        // be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (fieldCount 0), so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Reports every variable id as accepted without storing the data.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
