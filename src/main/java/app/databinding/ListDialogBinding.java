/*
 * Binds a card dialog layout to its binding object. The layout has a header image, a close icon, a
 * title, a description row and a RecyclerView, and there are no variables or bound values. The
 * constructor looks up eight views, hands seven to the superclass and keeps the root card.
 * invalidateAll sets dirty bit 0x1 and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

public class ListDialogBinding extends EmptyListBinding  {

    /**
     * Each id maps to the slot from 1 to 7 that the constructor reads; slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_desc, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.recycle_view, 7);
    }
    // views
    public final CardView rootCard;
    public long mDirtyFlags = -1L;

    public ListDialogBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 8, null, sViewsWithIds));
    }

    private ListDialogBinding(DataBindingComponent db, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: close icon, top
        // background, description row, list, container, description text, title. An index that
        // points at a view of the wrong type fails with ClassCastException here.
        super(db, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (LinearLayout) bindings[5],
                (RecyclerView) bindings[7], (RelativeLayout) bindings[1], (TextView) bindings[6],
                (TextView) bindings[4]);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
