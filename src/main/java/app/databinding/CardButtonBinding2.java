/*
 * Binds a card layout whose one variable is a click listener, which is set on both the action
 * button and the icon image. setVariable routes id 57 to setClickHandler, which stores the
 * listener, marks bit 0x1 and requests a rebind. executeBindings then snapshots and clears the
 * flags under the lock, and applies the listener if the listener bit or the full-rebind bit 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class CardButtonBinding2 extends ActionButtonBinding {

    /**
     * Only title and desc are listed by id, at slots 3 and 4. Slots 1 and 2 (button and icon) are
     * filled by mapBindings without an id entry here, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.desc, 4);
    }

    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    // 0x1: click handler changed, 0x2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CardButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CardButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        // Tags on the two bound views are cleared after mapping, as the views are now held in
        // fields.
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The code uses 57 as the click-handler id, both here and in notifyPropertyChanged. Any
        // other id returns false so the caller knows it was not handled.
        if (57 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Only bit 0x1 is ORed in, so a pending full rebind is kept; for example, flags of 0x2
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 57 are told first, then executeBindings is scheduled.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a setter that runs after
            // this point marks a fresh bit and triggers its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // Mask 0x3 covers both the listener bit and the full-rebind bit, so the first bind after
        // construction also sets the listener, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickHandler);
            this.iconImage.setOnClickListener(clickHandler);
        }
    }
}
