/*
 * Binds a layout holding three rounded fan avatar images inside a linear layout, with no bound
 * variables. The public constructor maps views into a four-slot array through sViewIds; the
 * private one passes slots 1 to 3 to the RoundedImagesBinding parent in order and keeps slot 0 as
 * the container. Pending work is only a flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class FansListBindingImpl extends RoundedImagesBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Starts with all bits set, then the invalidateAll call at the end of the constructor replaces
     * it with 1.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout fansContainer;

    static {
        sViewIds.put(R.id.iv_fans1, 1);
        sViewIds.put(R.id.iv_fans2, 2);
        sViewIds.put(R.id.iv_fans3, 3);
    }

    public FansListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private FansListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (RoundedImageView) bindings[2], (RoundedImageView) bindings[3]);
        this.fansContainer = (LinearLayout) bindings[0];
        this.fansContainer.setTag(null);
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
        return true;
    }
}
