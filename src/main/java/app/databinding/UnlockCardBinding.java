/*
 * Binds an unlock card that holds an unlock text, a shimmer frame, a button frame, a coins text
 * and a close image, with no variables, so the binding only locates views and keeps an empty
 * rebind cycle. The five views are found by id and passed to the base class, while the CardView in
 * slot 0 is kept here as cardView. invalidateAll sets bit 0x1 and schedules a rebind, and
 * executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class UnlockCardBinding extends FrameTextBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order listed, from tv_unlock to iv_close.
        sViewsWithIds.put(R.id.tv_unlock, 1);
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.fl_btn, 3);
        sViewsWithIds.put(R.id.tv_coins, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    public final CardView cardView;

    public long dirtyFlags = -1;

    public UnlockCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the card (0) plus five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private UnlockCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives slots 3, 5, 2, 4, 1: fl_btn, iv_close, shimmer, tv_coins, tv_unlock;
        // each cast must match the view in that slot.
        super(bindingComponent, root, 0
                , (FrameLayout) views[3]
                , (ImageView) views[5]
                , (FrameLayout) views[2]
                , (TextView) views[4]
                , (TextView) views[1]
        );

        this.cardView = (CardView) views[0];
        // Only the card's binding tag is cleared.
        this.cardView.setTag(null);

        // Stores this binding on the root view for lookup by the data binding library.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is accepted and its value dropped, with true returned.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view changes.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
