/*
 * Binds an anchor card layout without any data. The constructor maps the root and ten id-tagged
 * children into an 11-slot array. It passes the children to BaseAnchorCardBinding and keeps the
 * root RelativeLayout itself. No variable or observable field reaches a view, so executeBindings
 * only clears the dirty flag that invalidateAll set. The binding registers itself on the root view
 * so the library can return it for that view later.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class AnchorCardBinding extends BaseAnchorCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.tv_charms, 3);
        sViewsWithIds.put(R.id.tv_online, 4);
        sViewsWithIds.put(R.id.tv_anchor_name, 5);
        sViewsWithIds.put(R.id.ll_country, 6);
        sViewsWithIds.put(R.id.iv_country_flag, 7);
        sViewsWithIds.put(R.id.tv_country, 8);
        sViewsWithIds.put(R.id.ll_video, 9);
        sViewsWithIds.put(R.id.tv_video, 10);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
     * rebind; any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public AnchorCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root slot plus the ten ids above, so every index from 0 to 10 read
        // by the private constructor exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, AnchorCardBinding.sIncludes, AnchorCardBinding.sViewsWithIds));
    }

    private AnchorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example, slot 7
        // (iv_country_flag) comes before slot 6 (ll_country). A view whose type doesn't match its
        // cast throws ClassCastException during construction.
        super(bindingComponent, root, 0,
                (CardView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[7],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[10]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root with this instance lets DataBindingUtil.getBinding(root) find this
        // binding again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks a full rebind so the first scheduled pass runs executeBindings once.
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
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and any value, null included, without storing it or touching the
        // flags.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
