/*
 * Concrete binding for a ConstraintLayout item holding a coin icon, coin text, reward text, price
 * text and a SkuItemFlagView, built on SkuItemBinding. The constructors map the five views plus
 * the root, pass them on, tag the root and mark the binding dirty. setVariable accepts only
 * variable id 65, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.ui.coin.SkuItemFlagView;

public class SkuCoinItemBinding extends SkuItemBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.iv_coins, 1);
        sViewIds.put(R.id.tv_coins, 2);
        sViewIds.put(R.id.reward_vip, 3);
        sViewIds.put(R.id.item_flag, 4);
        sViewIds.put(R.id.price, 5);
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public SkuCoinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 entries: the root in slot 0 and the five ids of sViewIds in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    // the views are mapped before the superclass constructor receives them
    private SkuCoinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindingComponents) {
        // Arguments go in the superclass's order: slot 4 the flag view, slot 1 the coin icon, slot
        // 5 the price, slot 3 reward_vip and slot 2 tv_coins.
        super(bindingComponent, root, 0, (SkuItemFlagView) bindingComponents[4], (ImageView) bindingComponents[1],
                (TextView) bindingComponents[5], (TextView) bindingComponents[3], (TextView) bindingComponents[2]);
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);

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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for id 65 and false for any other id. For 65 the value must be an Integer,
        // because a null or another type makes the cast or the unboxing throw.
        if (65 == variableId) {
            // the value is only unboxed, nothing is stored
            ((Integer) variable).intValue();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than 0x1; any nonzero value makes hasPendingBindings return
                // true.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
