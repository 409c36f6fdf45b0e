/*
 * Binds an invite card: a card-view root with a text view and a button found by id. It accepts one
 * integer variable but binds nothing to the views, so rebinding only clears the dirty flags.
 * invalidateAll sets the value 2, hasPendingBindings reports it, and executeBindings resets it to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class InviteCardBinding extends CardButtonBinding {

    /**
     * Only the text view and the button are mapped by id; the card root is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.btn_invite, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves 2.
     */
    public long mDirtyFlags = -1L;

    public InviteCardBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots: the card root plus the two ids above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private InviteCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        super(_bindingComponent, _root, 0, (Button) _roots[2], (CardView) _roots[0], (TextView) _roots[1]);
        // Clears the card root's mapping tag once it is held in cardView.
        this.cardView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidate marker; no other bit is set anywhere in this class.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31 returns true; other ids return false. The value is unboxed and discarded, so
        // a null throws NullPointerException and a non-Integer throws ClassCastException.
        if (31 == variableId) {
            ((Integer) variable).intValue();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
