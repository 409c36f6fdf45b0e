/*
 * Binds a purchase option card whose only bound effect is tilting llFreeStartWrap by 20 degrees,
 * in a direction chosen from the layout direction. invalidateAll sets bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the flags, then applies the rotation when that bit
 * was set. The other views are mapped by ID and passed to the superclass as they are.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

import app.util2.AppUtils;

public class PurchaseBinding extends StateButtonBinding {

    /**
     * Slots 2 to 9 are found by ID; slot 1, absent here, is located through its binding tag and
     * becomes llFreeStartWrap.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.content, 2);
        viewIds.put(R.id.iv_coins, 3);
        viewIds.put(R.id.tv_coins, 4);
        viewIds.put(R.id.tv_vip, 5);
        viewIds.put(R.id.btn_purchase, 6);
        viewIds.put(R.id.save_count, 7);
        viewIds.put(R.id.save_tag, 8);
        viewIds.put(R.id.save_best, 9);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public PurchaseBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: the root at 0 plus slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StateAnimatorButton) bindings[6]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // This view carried a binding tag, so it is cleared after mapping, like the root's.
        this.llFreeStartWrap.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a concurrent invalidateAll is not
        // erased by the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bits 0x4 and 0x2 note the RTL or LTR branch in the local copy only.
        if ((dirtyFlags & 0x1L) != 0) {
            if (AppUtils.isRtl()) {
                dirtyFlags |= 0x4L;
            } else {
                dirtyFlags |= 0x2L;
            }
        }

        // setRotation exists from API 11, hence the build SDK check. In a left-to-right locale
        // isRtl() is false and the view turns -20 degrees, anticlockwise; in RTL it turns 20
        // degrees, clockwise.
        if ((dirtyFlags & 0x1L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {

            this.llFreeStartWrap.setRotation(AppUtils.isRtl() ? 20 : -20);
        }
    }

    /**
     * @return true if {@link #invalidateAll()} has been called without a subsequent call to
     * {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only source of dirty bits, so the rotation is reapplied only after construction
            // or a later invalidateAll.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any variableId, though nothing is stored.
        boolean variableSet = true;
        // unhandled.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // non-observables.
        return false;
    }
}
