/*
 * Binds a dialog layout with a root relative layout and title, confirm and cancel text views, and
 * no variables. mapBindings fills four slots from the id map; the three text views go to
 * ThreeTextBinding5 and the root is kept here. The dirty flag only marks the first pass, which
 * executeBindings clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ConfirmDialogBinding7 extends ThreeTextBinding5 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        // Slots 1 to 3 hold title, confirm and cancel, and the constructor casts each of them to
        // TextView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    public ConfirmDialogBinding7(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private ConfirmDialogBinding7(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the views in the order cancel (slot 3), confirm (slot 2), title (slot 1), which
        // is the reverse of the id map order.
        super(dataBindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used; it makes hasPendingBindings true until executeBindings runs.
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
        // Accepts any id and ignores the value, so no call here triggers a rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because no variable or expression is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
