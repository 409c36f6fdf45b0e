/*
 * Maps a layout of two text views and an image, each found by id, to typed fields and keeps the
 * root in rootView. The constructor registers the binding on the root and invalidates it so one
 * pass runs; invalidateAll sets the dirty value to 1 and executeBindings puts it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

/**
 * Binding for a layout whose root is a LinearLayout; it has no bound variables, so rebinding only
 * clears the dirty flag.
 */
public class FriendDescBinding extends ImageTextBinding {

    /**
     * Ids map to slots 1 to 3; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_des, 1);
        sViewsWithIds.put(R.id.tv_try, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
    }

    /**
     * The root, held here because the base constructor takes only the three inner views.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * All bits are set until invalidateAll in the constructor sets the value to 1.
     */
    public long mDirtyFlags = -1L;

    public FriendDescBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Four slots: the root and the three ids above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private FriendDescBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Slot order differs from argument order: slot 3, the image, is passed between the two
        // text views.
        super(_bindingComponent, _root, 0, (TextView) _roots[1], (ImageView) _roots[3], (TextView) _roots[2]);
        this.rootView = (LinearLayout) _roots[0];
        // Drops the root's mapping tag now that it is held in a field.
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
        // Reports every variable as set although the layout binds none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
