/*
 * Concrete binding for a coin purchase item: mapBindings gathers the root frame plus eight
 * id-mapped views into a nine-slot array. The private constructor passes slots 1 to 8 to the base
 * class in the base's parameter order and keeps slot 0 itself. setVariable only type-checks its
 * two ids and sets no dirty bit, so executeBindings has nothing to apply and only clears the
 * flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class CoinItemBinding2 extends BuyCoinsViewBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.coin_parent, 3);
        sViewsWithIds.put(R.id.coin, 4);
        sViewsWithIds.put(R.id.give_coin, 5);
        sViewsWithIds.put(R.id.reward_vip, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.item_flag, 8);
    }

    public final android.widget.FrameLayout rootFrame;
    // status bit flags
    public long mDirtyFlags = -1L;

    public CoinItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CoinItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.galtavik.happy.module.billing.ui.coin.SkuItemFlagView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once the view is held here; setRootTag then ties the root to
        // this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // the values are accepted but not bound to any view
        switch (variableId) {
            // Id 27 must carry a Boolean and id 9 an Integer: a null value fails the unboxing with
            // a NullPointerException, and a value of another type throws ClassCastException. Any
            // other id returns false, so the caller knows it was not handled.
            case 27:
                ((Boolean) variable).booleanValue();
                return true;
            case 9:
                ((Integer) variable).intValue();
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
