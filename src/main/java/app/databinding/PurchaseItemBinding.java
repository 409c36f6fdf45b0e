/*
 * Binds the purchase item layout, which has no variables: it hands the found views to the parent
 * binding and keeps only a dirty flag. VIEW_ID_MAP tells mapBindings which array slot each view id
 * fills, and slot 0 is kept for the root FrameLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public class PurchaseItemBinding extends StateButtonBinding3 {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final FrameLayout rootLayout;

    static {
        VIEW_ID_MAP.put(R.id.btn_purchase, 4);
        VIEW_ID_MAP.put(R.id.iv_coins, 2);
        VIEW_ID_MAP.put(R.id.tv_coins, 3);
        VIEW_ID_MAP.put(R.id.tv_select, 1);
    }

    public long dirtyFlags;

    public PurchaseItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root sits at 0 and the four mapped ids at 1 to 4, and each slot is cast
        // to the view type the parent constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, VIEW_ID_MAP));
    }

    // mapBindings runs once; its result feeds both the super call and the root view
    private PurchaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (StateAnimatorButton) bindings[4],
                (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so that data binding lookups on the root view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * With no variables or expressions there is nothing to write to the views, so executing only
     * clears the pending flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Accepts every variable id and reports it as handled without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
