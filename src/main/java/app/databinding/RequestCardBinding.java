/*
 * Binds a request card that holds a title, a gift and coin images, value, tip and description
 * texts and a request button, with no variables, so the binding only locates the views and keeps
 * an empty rebind cycle. All nine views are found by id and passed to the base class, while the
 * root ConstraintLayout in slot 0 stays here. invalidateAll sets bit 0x1 and schedules a rebind,
 * and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RequestCardBinding extends PayDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 9, in the order listed; the casts in the private
        // constructor rely on this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arc, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_gift, 4);
        sViewsWithIds.put(R.id.iv_coin, 5);
        sViewsWithIds.put(R.id.tv_value, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.btn_request, 9);
    }
    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public RequestCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root (0) plus nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RequestCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives the slots in the order 9, 2, 1, 5, 4, 8, 7, 3, 6, button first, so
        // each cast must match the view type held in that slot.
        super(bindingComponent, root, 0
                , (Button) views[9]
                , (ConstraintLayout) views[2]
                , (ImageView) views[1]
                , (ImageView) views[5]
                , (ImageView) views[4]
                , (TextView) views[8]
                , (TextView) views[7]
                , (TextView) views[3]
                , (TextView) views[6]
        );

        this.root = (ConstraintLayout) views[0];
        // Only the root's binding tag is cleared, since every other view was found by id.
        this.root.setTag(null);

        // Stores this binding on the root view for lookup by the data binding library.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is accepted and ignored, and true is returned.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
