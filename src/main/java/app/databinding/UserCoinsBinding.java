/*
 * Holds view references for a coins row: an icon, a VIP badge, a name group and two text views
 * under a FrameLayout root. The constructor maps six slots, five of them by view id, keeps the
 * root in mRootLayout and passes the rest to the base class. It binds no variables, and
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class UserCoinsBinding extends StatusTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.ll_name, 2);
        sViewsWithIds.put(R.id.iv_vip, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_coins, 5);
    }
    // views
    public final FrameLayout mRootLayout;

    public UserCoinsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private UserCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order; e.g. slot 5 (tv_coins) is passed before
        // slot 4 (tv_name).
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (ImageView) bindings[3],
                (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x1 and schedules the first pass, which clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and keeps nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
