/*
 * Binds a card layout holding one action button and a container to its binding object, and keeps
 * the button's click listener in step with the click-listener variable. setVariable stores the
 * listener and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both schedule a rebind.
 * executeBindings then clears the bits and, if either one was set, attaches the current listener
 * to btnAction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ButtonCardBinding3 extends ButtonLayoutBinding  {

    /**
     * Maps layout ids to slots in the array that mapBindings returns: container goes to slot 2.
     * Slot 0 is the root card, and slot 1, the button, has no id entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    public final CardView rootCard;
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full refresh; the constructor
     * replaces the initial -1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ButtonCardBinding3(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 3, null, sViewsWithIds));
    }

    private ButtonCardBinding3(DataBindingComponent db, View root, Object[] bindings) {
        super(db, root, 0, (Button) bindings[1], (ConstraintLayout) bindings[2]);
        this.btnAction.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        // Stores this object on the root view under the library's dataBinding key, so the binding
        // can be recovered from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            this.mClickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(57);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both causes: after setVariable the flags hold 0x1 and after
        // invalidateAll they hold 0x2, so either one re-applies the listener, a null one included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAction.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
