/*
 * Binds a payment option item with no data. Seven id-mapped children, among them a RadioButton and
 * the reward_coin TextView, go to AbstractRadioOptionBinding, and the ConstraintLayout root is
 * kept here. Nothing in this class writes the RadioButton's checked state or the coin text.
 * invalidateAll marks bit 0x1 and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class PaySelectItemBinding extends AbstractRadioOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 7; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_icon, 1);
        sViewsWithIds.put(R.id.inner_parent, 2);
        sViewsWithIds.put(R.id.flag, 3);
        sViewsWithIds.put(R.id.icons_parent, 4);
        sViewsWithIds.put(R.id.coins_icon, 5);
        sViewsWithIds.put(R.id.reward_coin, 6);
        sViewsWithIds.put(R.id.pay_select, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public PaySelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, PaySelectItemBinding.sIncludes, PaySelectItemBinding.sViewsWithIds));
    }

    private PaySelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (flag) is cast only to View, so any view type fits there; every other slot must
        // match its cast, or ClassCastException is thrown. Order follows the superclass, starting
        // with slot 5 (coins_icon).
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (View) bindings[3],
                (LinearLayout) bindings[4],
                (ImageView) bindings[1],
                (LinearLayout) bindings[2],
                (RadioButton) bindings[7],
                (TextView) bindings[6]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root lets the library find this binding from the item view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Returns true for any id and value; nothing is stored and no flag changes.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending flag without writing to any view.
            mDirtyFlags = 0;
        }
    }
}
