/*
 * Binds a VIP offer card with a background image, a lock icon, text lines and two purchase rows;
 * it has no binding expressions. The constructor maps ten views by ID into slots 1 to 10, passes
 * them to the superclass and tags the root with this binding. It then calls invalidateAll, which
 * sets bit 0x1; executeBindings simply clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class VipBinding extends InfoCardBinding {

    /**
     * Each ID's slot number is the index read in the constructor; for example, R.id.ll_buy is slot
     * 5, cast to RelativeLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_bg, 1);
        viewIds.put(R.id.lock, 2);
        viewIds.put(R.id.text, 3);
        viewIds.put(R.id.subtext, 4);
        viewIds.put(R.id.ll_buy, 5);
        viewIds.put(R.id.iv_coins, 6);
        viewIds.put(R.id.tv_coins, 7);
        viewIds.put(R.id.ll_subscribe_vip, 8);
        viewIds.put(R.id.iv_vip, 9);
        viewIds.put(R.id.tv_vip, 10);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public VipBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 is the array size: the root at slot 0 plus the ten mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private VipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor, so bindings[1] (iv_bg) leads and bindings[10]
        // (tv_vip) closes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
        );
        // invalidateAll overwrites the -1L before the constructor returns.
        this.dirtyFlags = -1L;

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * @return true if {@link #invalidateAll()} has been called without a subsequent call to
     * {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any variableId and reports it as set.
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
