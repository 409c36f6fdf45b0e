/*
 * Binds the buy-coins dialog layout with no variables. The constructor maps the view tree once
 * into an array and passes the ten id-tagged views to the superclass. The dirty-flag methods only
 * record whether a rebind is pending: invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class BuyCoinsDialogBinding extends ProfileStatsBinding {

    /**
     * Maps each resource id to its slot in the array that mapBindings fills. Slot 0 is the root
     * and slots 1 to 10 are the listed views, so the size of 11 passed in the constructor must
     * stay one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.tv_minute, 2);
        sViewsWithIds.put(R.id.tv_second, 3);
        sViewsWithIds.put(R.id.layout_buy, 4);
        sViewsWithIds.put(R.id.tv_coins, 5);
        sViewsWithIds.put(R.id.tv_add, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.layout_save, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Bit set of pending work. It starts with every bit set, the constructor's invalidateAll
     * narrows it to 0x1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public BuyCoinsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BuyCoinsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order; for example slot 8
        // (iv_close) goes in second. A swapped index would hand over the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[8], (LinearLayout) bindings[4], (FrameLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag mapBindings used to find the root is cleared now that the view is held in a
        // field; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports every variable id as handled without storing the value, since the layout
            // binds nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag reset happens here because no view has a bound expression.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
