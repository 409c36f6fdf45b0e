/*
 * Binds a layout showing an id and a password, each with a copy view, plus a close image, and has
 * no variables. mapBindings fills six slots from the id map; five views go to InfoBinding and the
 * root frame is kept here. The dirty flag only marks the first pass, which executeBindings clears
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class CopyIdPasswordBinding extends InfoBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    static {
        // Slots 1 to 5 hold id text, copy-id view, password text, copy-password view and close
        // image.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_id, 1);
        sViewsWithIds.put(R.id.view_copy_id, 2);
        sViewsWithIds.put(R.id.tv_password, 3);
        sViewsWithIds.put(R.id.view_copy_password, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public CopyIdPasswordBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private CopyIdPasswordBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the views in the order close image (slot 5), id (1), password (3), copy-id (2),
        // copy-password (4); the two copy views are cast to TextView.
        super(dataBindingComponent, view, 0, (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used; hasPendingBindings stays true until executeBindings clears
            // it.
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any id and ignores the value, so nothing here schedules a rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because nothing is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
