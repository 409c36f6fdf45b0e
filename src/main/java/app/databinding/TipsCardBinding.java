/*
 * Wraps a CardView layout holding a button, an image view and two text views, and binds one
 * variable, a click listener, onto the button. Bit 0x1 of the dirty flags marks a changed listener
 * and bit 0x2 marks invalidateAll; executeBindings takes and clears both under the lock and
 * reapplies the listener if either was set. setVariable and setClickListener both store the
 * listener, set bit 0x1, notify observers and schedule a rebind.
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

public class TipsCardBinding extends ActionBarBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_tips, tips and desc take slots 2 to 4; slot 1 is not here because the button fills
        // bindings[1] through its layout tag rather than its id.
        sViewsWithIds.put(R.id.iv_tips, 2);
        sViewsWithIds.put(R.id.tips, 3);
        sViewsWithIds.put(R.id.desc, 4);
    }
    // views
    public final CardView mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public TipsCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the tagged button and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TipsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
              );
        // The button's tag served only for mapping, so it is cleared along with the root's.
        this.button.setTag(null);
        this.mRoot = (CardView) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies the listener, which is null until one
        // is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 bit; nothing is lost because executeBindings tests both
            // with the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the binding variable id of the click listener
        if (57 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Stored before the bit is set; executeBindings reads this field only after it has taken
        // the flags.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding as an observable that variable 57 changed.
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a listener set while views update sets
            // a fresh bit and is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: flags 2 after invalidateAll give 2 & 3 = 2 and flags 1 after setClickListener
        // give 1, so either way the listener is applied; null clears the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }
}
