/*
 * Binds a maintenance notice card, with title, image, description and an OK button, to its binding
 * object and routes one click-listener variable to the button. setVariable forwards variable 57 to
 * setClickListener, which sets dirty bit 0x1, notifies observers and schedules a rebind;
 * invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the lock, then
 * attaches mClickListener to okBtn if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class MaintenanceDialogBinding extends ButtonDetailBinding  {

    /**
     * Slots 2 to 4 are found by id. Slot 1, okBtn, has no entry here, and slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.iv_maintanance, 3);
        sViewsWithIds.put(R.id.desc, 4);
    }
    // views
    public final CardView rootCard;
    public long mDirtyFlags = -1L;

    public MaintenanceDialogBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 5, null, sViewsWithIds));
    }

    private MaintenanceDialogBinding(DataBindingComponent db, View root, Object[] bindings) {
        super(db, root, 0, (Button) bindings[1], (TextView) bindings[4], (ImageView) bindings[3],
                (TextView) bindings[2]);
        this.okBtn.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any other id is left unhandled and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing under one lock means a listener set during this pass raises a
            // fresh bit and leads to another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = mClickListener;
        // Example: setClickListener leaves 0x1 and invalidateAll leaves 0x2, and both values pass
        // mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
            this.okBtn.setOnClickListener(clickListener);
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
