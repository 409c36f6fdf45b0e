/*
 * Binds a layout made of a root FrameLayout and two image views, with no variables. The public
 * constructor maps the view tree into a three-slot array, and the private one casts the slots into
 * its own field and IconPairBaseBinding's. It then registers itself on the root and calls
 * invalidateAll(). dirtyFlags is the state shared by invalidateAll(), executeBindings() and
 * hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class AlbumLockBinding extends IconPairBaseBinding {

    // View id -> index in the mapped bindings array
    public static final SparseIntArray viewIndex = new SparseIntArray();
    static {
        viewIndex.put(R.id.iv_album, 1);
        viewIndex.put(R.id.iv_lock, 2);
    }

    /**
     * Starts at -1 so every bit is set until invalidateAll() runs in the constructor.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public AlbumLockBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills slot 0 with the root and slots 1 and 2 from viewIndex, so the count 3
        // stays one above the highest index in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndex));
    }

    private AlbumLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Sets the root layout's tag to null once mapping has found it.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Moves dirtyFlags from -1 to 1 and requests a rebind. The first executeBindings() then
        // sets it to 0, after which hasPendingBindings() returns false.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Both dirtyFlags writes and the read in hasPendingBindings() lock on this, so they see each other's
        // updates.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
